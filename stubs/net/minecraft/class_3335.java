// Stand-in for Minecraft's BannedPlayerList.
package net.minecraft;

import java.util.Map;

public record class_3335(Map<String, class_3336> entries) {
    public void method_14633(class_3336 entry) {
        // Keyed by name and never saved.
        entries.put(entry.profile().name(), entry);
    }
}
