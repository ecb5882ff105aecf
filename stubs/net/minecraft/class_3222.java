// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1309 implements class_9015 {
    private final MinecraftServer server;
    private final GameProfile profile;
    /**
     * Built together with the player; Minecraft assigns the handler when the player connects.
     */
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(MinecraftServer server, GameProfile profile) {
        this.server = server;
        this.profile = profile;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public String method_5820() {
        return profile.name();
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_269 method_7327() {
        return server.method_3845();
    }
}
