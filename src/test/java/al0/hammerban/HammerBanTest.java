/*
 * Drives the mod end to end through the console stub, with one server started for the whole class.
 * Tests type console lines, then read results from captured standard output, the scoreboard and
 * the ban list. Every test shares that server, so the tests that join players each use distinct
 * names.
 */
package al0.hammerban;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.charset.StandardCharsets;

import org.junit.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.*;
import net.minecraft.server.Main;

public class HammerBanTest {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    @BeforeClass
    public static void start() throws Exception {
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        Main.start();
        // An unrelated objective, used to show that resets leave other scores alone.
        Main.SERVER.method_3845().method_1168("kills", null, null, null, true, null);
    }

    // Types console lines and returns what they printed.
    private static String type(String... lines) {
        OUT.reset();
        for (String line : lines) Main.run(line);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    private static int score(String holder, String objective) {
        class_269 scoreboard = Main.SERVER.method_3845();
        // Reading creates a zero score when none exists, so an absent score reads as 0.
        return scoreboard.method_1180(class_9015.method_55422(holder), scoreboard.method_1170(objective)).method_55409();
    }

    @Test
    public void deathsAreCountedThenBannedAndKicked() throws Exception {
        // Pia dies to Nel (pvp), Hal to a mob (hostile), and Nel with no killer (natural).
        type("join Pia", "join Hal", "join Nel", "die Pia Nel", "die Hal mob", "die Nel");
        // Gives the mod's delayed bans and kicks time to happen before checking.
        Thread.sleep(3000);
        for (String death : new String[] {"Pia pvp 15", "Hal hostile 10", "Nel natural 4"}) {
            String[] parts = death.split(" ");
            assertEquals(1, score(parts[0], "hb_" + parts[1]));
            class_3336 ban = Main.SERVER.method_3760().method_14563().entries().get(parts[0]);
            assertEquals("Death: " + parts[1].toUpperCase(), ban.reason());
            // Ban length is expiry minus creation, for example 15 × 60000 = 900000 ms for Pia,
            // within 1 s.
            assertEquals(Long.parseLong(parts[2]) * 60000, ban.expiry().getTime() - ban.created().getTime(), 1000);
            assertNull(Main.SERVER.method_3760().method_14566(parts[0]));
        }
    }

    @Test
    public void sidebarShowsCountsAndNextBansFromJoinOn() {
        assertTrue(type("join Sid", "sidebar").contains("§7Next: §e4m 2"));
        type("die Sid");
        // After one world death, the next world ban grows from 4m to 10m; lines sort by score,
        // from 10 down to 0.
        assertEquals("§e§l  HammerBan  \n§1 10\n§fPvP Deaths: §c0 9\n§7Next: §e15m 8\n§2 7\n§fMob Deaths: §c0 6\n§7Next: §e10m 5\n"
            + "§3 4\n§fWorld Deaths: §c1 3\n§7Next: §e10m 2\n§8----------- 1\n§bReview mod! §c❤ 0\n", type("sidebar"));
    }

    @Test
    public void resetCommandClearsCountsForOperatorsOnly() {
        type("join Rex", "die Rex", "score Rex kills 7");
        // A level-0 source fails the level-2 requirement, so dispatch throws.
        assertThrows(CommandSyntaxException.class, () -> Main.DISPATCHER.execute("hammerban reset Rex", new class_2168(Main.SERVER, 0)));
        assertTrue(type("hammerban reset Nobody").contains("No player was found"));
        assertEquals(1, score("Rex", "hb_natural"));
        assertTrue(type("hammerban reset Rex").contains("§fReset Rex"));
        assertEquals(0, score("Rex", "hb_natural"));
        assertEquals(7, score("Rex", "kills"));
    }

    @Test
    public void cycleStampsFirstThenClearsAfterThreeDays() {
        // Ticks to the next multiple of 1200, for example 900 ticks from tick 300; after that the
        // timer holds the current epoch seconds.
        type("join Cy", "die Cy", "tick " + (1200 - Main.SERVER.method_3780() % 1200));
        int stamp = score("#Global", "hb_timer");
        assertEquals(System.currentTimeMillis() / 1000, stamp, 5);
        // Backdates the stamp by three days; 1199 ticks stop one short of the next multiple, so
        // the counts survive.
        type("score #Global hb_timer " + (stamp - HammerLogic.THREE_DAYS_SECONDS), "score Cy kills 7", "tick 1199");
        assertEquals(1, score("Cy", "hb_natural"));
        assertTrue(type("tick 1").contains("The 3-day death cycle has been reset!"));
        assertEquals(0, score("Cy", "hb_natural"));
        assertEquals(7, score("Cy", "kills"));
    }

    @Test
    public void minutesGrowWithTheCountUpToEachCap() {
        // Worked values: 2880 minutes is 48 hours, 720 is 12 hours, and 240 is 4 hours.
        assertEquals(2880, HammerLogic.calculateMinutes("pvp", 13));
        assertEquals(720, HammerLogic.calculateMinutes("hostile", 11));
        assertEquals(240, HammerLogic.calculateMinutes("natural", 10));
    }
}
