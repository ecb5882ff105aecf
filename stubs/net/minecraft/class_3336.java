// Stand-in for Minecraft's BannedPlayerEntry.
package net.minecraft;

import java.util.Date;

import com.mojang.authlib.GameProfile;

/**
 * A null creation date stays null; Minecraft uses the current time.
 */
public record class_3336(GameProfile profile, Date created, String source, Date expiry, String reason) {
}
