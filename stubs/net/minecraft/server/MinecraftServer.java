// Stand-in for Minecraft's dedicated server.
package net.minecraft.server;

import java.util.*;

import net.minecraft.*;

public class MinecraftServer {
    public int ticks;
    private final class_3324 playerManager = new class_3324(new ArrayList<>(), new class_3335(new HashMap<>()));
    private final class_269 scoreboard = new class_269();

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_269 method_3845() {
        return scoreboard;
    }

    // Runs one task at a time, never beside a console line or a tick.
    public synchronized void execute(Runnable task) {
        task.run();
    }
}
