/*
 * Turns each player death into a timed server ban. A death handler sorts the death into pvp,
 * hostile or natural, reads the count kept in that category's hb_ objective and asks HammerLogic
 * for the ban length. It then broadcasts a line, and two seconds later bans and kicks the player
 * on the server thread. The count is raised afterwards and drawn into a per-player sidebar, which
 * is also redrawn on join and, after HammerLogic.checkReset, every 1200 ticks.
 */
package al0.hammerban;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1588;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3222;
import net.minecraft.class_3336;
import net.minecraft.class_8646;
import net.minecraft.class_9014;
import net.minecraft.class_9015;

public class HammerBan implements ModInitializer {
    /**
     * One worker thread only waits out the kick delay; the ban itself is handed back to the server
     * thread.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private static final Random RANDOM = new Random();

    /**
     * Broadcast and kick texts are drawn at random from the pool that matches the death's
     * category.
     */
    private static final String[] PVP_MESSAGES = {
        "Tried to PvP his way out. It didn't work.",
        "Thought they were the main character in a duel. They weren't.",
        "Got absolutely folded in combat. Skill issue.",
        "Is now a professional spectator thanks to that fight."
    };

    private static final String[] MOB_MESSAGES = {
        "Got outsmarted by a literal mob. Embarrassing.",
        "Decided to donate their gear to a monster.",
        "Forgot that monsters actually bite back.",
        "Wasn't prepared for the local wildlife."
    };

    private static final String[] NATURAL_MESSAGES = {
        "Lost a 1v1 against gravity.",
        "Forgot that lava is actually hot.",
        "The world decided it had seen enough of them.",
        "Took a permanent nap in the wilderness."
    };

    /**
     * One footer is picked per ban and appears only on the kick screen, never in the public
     * broadcast.
     */
    private static final String[] FOOTERS = {
        "§8 Maybe try again later? Or maybe not? §8",
        "§8 Perhaps you can use the free time to train... §8",
        "§8 Uhm.. You might want to not do that again. §8",
        "§8 Go touch some grass. It's safe there. §8"
    };

    @Override
    public void onInitialize() {
        // Draws the sidebar as soon as a player connects, so their counts show before any death.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> refreshScoreboard(handler.method_32311()));

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 player) {
                // The killer decides the category: a player gives pvp, a class_1588 gives hostile,
                // and no killer or any other kind stays natural.
                String cat = "natural";
                if (source.method_5529() instanceof class_3222) cat = "pvp";
                else if (source.method_5529() instanceof class_1588) cat = "hostile";

                // The count is read before it is raised, so a first death passes 0 and gets the
                // level-1 length, for example 15 minutes for pvp.
                int currentDeaths = getScore(player, cat);
                int mins = HammerLogic.calculateMinutes(cat, currentDeaths);

                // calculateMinutes returns at least 4 for every category, so this branch is taken
                // on each player death.
                if (mins > 0) executeHammer(player, mins, cat);

                // The count goes up while the ban is still pending, so the sidebar's Next value
                // already shows the length for the following death.
                setScore(player, cat, currentDeaths + 1);
                refreshScoreboard(player);
            }
        });

        // Runs once every 1200 ticks
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 1200 == 0) {
                HammerLogic.checkReset(server);
                // Redraws every online player after a possible reset, so cleared counts show at
                // once.
                for (class_3222 player : server.method_3760().method_14571()) refreshScoreboard(player);
            }
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registry, selection) -> HammerCommand.register(dispatcher));
    }

    /**
     * Creates the HB_Board objective on first use, puts it in the display slot, then rewrites all
     * eleven lines from the current counts.
     */
    private void refreshScoreboard(class_3222 player) {
        class_269 sb = player.method_7327();
        String objName = "HB_Board";
        class_266 obj = sb.method_1170(objName);
        if (obj == null) obj = sb.method_1168(objName, class_274.field_1468, class_2561.method_43470("§e§l  HammerBan  "), class_274.class_275.field_1472, true, null);
        sb.method_1158(class_8646.field_45157, obj);

        int pvpDeaths = getScore(player, "pvp");
        int mobDeaths = getScore(player, "hostile");
        int natDeaths = getScore(player, "natural");

        // Each line is its own score holder keyed by its place, its text set as display text, so a
        // redraw replaces the old lines. Scores 10 down to 0 give the order from top to bottom.
        setLine(sb, obj, "§1", 10);
        setLine(sb, obj, "§fPvP Deaths: §c" + pvpDeaths, 9);
        // The stored count already includes past deaths, so passing it unchanged gives the next
        // ban: 2 pvp deaths give level 3 and 15 * 3 * 3 = 135m.
        setLine(sb, obj, "§7Next: §e" + HammerLogic.calculateMinutes("pvp", pvpDeaths) + "m", 8);
        
        setLine(sb, obj, "§2", 7);
        setLine(sb, obj, "§fMob Deaths: §c" + mobDeaths, 6);
        setLine(sb, obj, "§7Next: §e" + HammerLogic.calculateMinutes("hostile", mobDeaths) + "m", 5);
        
        setLine(sb, obj, "§3", 4);
        setLine(sb, obj, "§fWorld Deaths: §c" + natDeaths, 3);
        setLine(sb, obj, "§7Next: §e" + HammerLogic.calculateMinutes("natural", natDeaths) + "m", 2);

        setLine(sb, obj, "§8-----------", 1);
        setLine(sb, obj, "§bReview mod! §c❤", 0);
    }

    private void setLine(class_269 sb, class_266 obj, String text, int score) {
        // The sidebar would hide a holder whose name starts with "#".
        class_9014 line = sb.method_1180(class_9015.method_55422("hb.line" + score), obj);
        line.method_55410(score);
        line.method_55411(class_2561.method_43470(text));
    }

    private void executeHammer(class_3222 player, int mins, String category) {
        // Without a server there is no player list to broadcast to and no ban list to write, so
        // the death gets no ban.
        if (player.method_5682() == null) return;
        
        // Anything other than pvp or hostile, including natural, uses the natural pool.
        String[] messages = switch(category) {
            case "pvp" -> PVP_MESSAGES;
            case "hostile" -> MOB_MESSAGES;
            default -> NATURAL_MESSAGES;
        };
        
        String randomMsg = messages[RANDOM.nextInt(messages.length)];
        String randomFooter = FOOTERS[RANDOM.nextInt(FOOTERS.length)];

        // The public line names the player and the length but leaves out the footer.
        class_2561 broadcastMsg = class_2561.method_43470("§6[HammerBan] §f" + player.method_5820() + " §7banned for §e" + mins + "m. §f" + randomMsg);
        player.method_5682().method_3760().method_43514(broadcastMsg, false);

        // Ban and kick after a short delay, back on the server thread
        SCHEDULER.schedule(() -> {
            // The server is checked again because two seconds have passed since the first check.
            if (player.method_5682() == null) return;
            player.method_5682().execute(() -> {
                // Expiry counts from when this task runs, not from the death. The long factor
                // keeps the product in long arithmetic: 2880 minutes gives 172,800,000 ms.
                Date expiryDate = new Date(System.currentTimeMillis() + mins * 60000L);
                
                // The entry pairs method_7334's value with a start of now, the source HammerBan,
                // the expiry and a reason such as Death: PVP.
                class_3336 entry = new class_3336(
                    player.method_7334(), 
                    new Date(), 
                    "HammerBan", 
                    expiryDate, 
                    "Death: " + category.toUpperCase()
                );
                
                player.method_5682().method_3760().method_14563().method_14633(entry);
                
                // The kick screen repeats the category and length, then adds the shared message
                // and the footer.
                class_2561 kickMsg = class_2561.method_43470(
                    "§c§lYOU HAVE BEEN HAMMERED\n\n" +
                    "§7Category: §f" + category.toUpperCase() + "\n" +
                    "§7Duration: §e" + mins + " minutes\n\n" +
                    "§f" + randomMsg + "\n\n" + randomFooter
                );
                player.field_13987.method_52396(kickMsg);
            });
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * Removes this player's scores from whichever of the three count objectives exist, so their
     * next deaths start again at level 1. The sidebar is not redrawn here.
     */
    public static void resetPlayer(class_3222 player) {
        String[] cats = {"hb_pvp", "hb_hostile", "hb_natural"};
        for (String cat : cats) {
            class_266 obj = player.method_7327().method_1170(cat);
            if (obj != null) player.method_7327().method_1155(player, obj);
        }
    }

    /**
     * A missing objective means setScore has never run for that category, so the count is 0.
     */
    private int getScore(class_3222 p, String cat) {
        class_266 obj = p.method_7327().method_1170("hb_" + cat);
        if (obj == null) return 0;
        return p.method_7327().method_1180(p, obj).method_55409();
    }

    private void setScore(class_3222 p, String cat, int val) {
        class_269 sb = p.method_7327();
        class_266 obj = sb.method_1170("hb_" + cat);
        // Created on the first death of that category, with the category name as its display name.
        if (obj == null) obj = sb.method_1168("hb_" + cat, class_274.field_1468, class_2561.method_43470(cat), class_274.class_275.field_1472, true, null);
        sb.method_1180(p, obj).method_55410(val);
    }
}
