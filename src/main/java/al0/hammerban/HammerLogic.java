/*
 * Holds the ban-length formulas and the three-day reset of death counts. calculateMinutes maps a
 * category and a prior death count to minutes and serves both the ban and the sidebar's Next
 * lines. checkReset keeps the last reset time, in epoch seconds, under the #Global holder of
 * hb_timer and clears all category counts once three days have passed since then.
 */
package al0.hammerban;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_9015;
import net.minecraft.server.MinecraftServer;

public class HammerLogic {
    /**
     * 259,200 seconds, compared in checkReset against the gap between two epoch-second values.
     */
    public static final long THREE_DAYS_SECONDS = 3 * 24 * 60 * 60;

    /**
     * deaths is the count before this death, so level 1 is the first death. The cap takes over at
     * level 14 for pvp (2,940 becomes 2,880), at 12 for hostile and at 11 for natural.
     */
    public static int calculateMinutes(String type, int deaths) {
        int deathLevel = deaths + 1;
        return switch (type) {
            // PVP: Steep progressive (15, 60, 135, 240...) Max 2 days
            case "pvp" -> Math.min(15 * (deathLevel * deathLevel), 2880);
            
            // MOB: Moderate progressive (10, 25, 50, 85...) Max 12 hours
            case "hostile" -> Math.min(5 + (5 * (deathLevel * deathLevel)), 720);
            
            // WORLD: Mild progressive (4, 10, 20, 34, 52...) Max 4 hours
            default -> Math.min(2 + (2 * (deathLevel * deathLevel)), 240);
        };
    }

    public static void checkReset(MinecraftServer server) {
        class_269 sb = server.method_3845();
        class_266 timerObj = sb.method_1170("hb_timer");
        // Created on the first check, so its #Global score starts out empty.
        if (timerObj == null) timerObj = sb.method_1168("hb_timer", class_274.field_1468, class_2561.method_43470("Timer"), class_274.class_275.field_1472, true, null);
        
        class_9015 globalHolder = class_9015.method_55422("#Global");
        long lastResetSeconds = sb.method_1180(globalHolder, timerObj).method_55409();
        long nowSeconds = System.currentTimeMillis() / 1000;

        // Zero means no reset time is stored yet. The first check only stamps the current time, so
        // the first reset comes three days later.
        if (lastResetSeconds == 0) {
             sb.method_1180(globalHolder, timerObj).method_55410((int)nowSeconds);
             return;
        }

        if (nowSeconds - lastResetSeconds >= THREE_DAYS_SECONDS) {
            String[] categories = {"hb_pvp", "hb_hostile", "hb_natural"};
            for (String cat : categories) {
                class_266 obj = sb.method_1170(cat);
                if (obj == null) continue;
                // Each holder listed by method_1178 loses its score in this objective, so their
                // counts start again at level 1.
                for (class_9015 holder : sb.method_1178()) sb.method_1155(holder, obj);
            }
            
            // The new stamp starts the next three-day window at this check, not at the moment the
            // old window ended.
            sb.method_1180(globalHolder, timerObj).method_55410((int)nowSeconds);
            server.method_3760().method_43514(class_2561.method_43470("§6[HammerBan] §eThe 3-day death cycle has been reset!"), false);
        }
    }
}
