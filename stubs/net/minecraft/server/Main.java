// Stand-in for the Minecraft server console: loads the mod as Fabric Loader would, then runs typed lines.
package net.minecraft.server;

import java.io.*;
import java.util.*;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

/**
 * Unlike Minecraft's server Main, which boots the server and its tick loop, this one only runs the
 * mod's main entrypoints. It then handles the verbs join, die, tick, sidebar, banlist and score,
 * and passes any other line to the dispatcher.
 */
public class Main {
    public static final MinecraftServer SERVER = new MinecraftServer();
    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) run(line);
        // The ban thread would keep the process alive.
        System.exit(0);
    }

    // Creates the main entrypoints that fabric.mod.json names.
    public static void start() throws Exception {
        String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        // Takes the main array by regex and treats each entry as a class name; Fabric Loader also
        // accepts object entries with an adapter and a value.
        String names = json.replaceAll("(?s).*\"main\"\\s*:\\s*\\[([^]]*)].*", "$1").replaceAll("[\\s\"]", "");
        for (String name : names.split(",")) ((ModInitializer) Class.forName(name).getConstructor().newInstance()).onInitialize();
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
    }

    public static void run(String line) {
        SERVER.execute(() -> {
            try {
                handle(line.trim().split(" +"), line);
            } catch (RuntimeException | CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        });
    }

    private static void handle(String[] words, String line) throws CommandSyntaxException {
        class_3324 players = SERVER.method_3760();
        class_269 scoreboard = SERVER.method_3845();
        switch (words[0]) {
            case "join" -> {
                class_3222 player = new class_3222(SERVER, new GameProfile(UUID.randomUUID(), words[1]));
                players.method_14571().add(player);
                ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, SERVER);
            }
            case "die" -> {
                class_1309 killer = words.length < 3 ? null : words[2].equals("mob") ? new class_1588() : players.method_14566(words[2]);
                ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(players.method_14566(words[1]), new class_1282(killer));
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    SERVER.ticks++;
                    ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(SERVER);
                }
            }
            case "sidebar" -> {
                class_266 sidebar = Objects.requireNonNull(scoreboard.slots.get(class_8646.field_45157), "The sidebar is empty");
                System.out.println(sidebar.displayName().string());
                scoreboard.scores.entrySet().stream().filter(e -> e.getValue().containsKey(sidebar))
                    .sorted(Comparator.comparingInt(e -> -e.getValue().get(sidebar).score)).forEach(e -> {
                        class_9014 entry = e.getValue().get(sidebar);
                        System.out.println((entry.displayText == null ? e.getKey() : entry.displayText.string()) + " " + entry.score);
                    });
            }
            case "banlist" -> players.method_14563().entries().values()
                .forEach(e -> System.out.println(e.profile().name() + " until " + e.expiry() + ": " + e.reason()));
            case "score" -> scoreboard.method_1180(class_9015.method_55422(words[1]), Objects.requireNonNull(scoreboard.method_1170(words[2]), "Unknown objective"))
                .method_55410(Integer.parseInt(words[3]));
            default -> DISPATCHER.execute(line, new class_2168(SERVER, 4));
        }
    }
}
