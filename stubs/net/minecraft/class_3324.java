// Stand-in for Minecraft's PlayerManager.
package net.minecraft;

import java.util.List;

public record class_3324(List<class_3222> method_14571, class_3335 method_14563) {
    public void method_43514(class_2561 message, boolean overlay) {
        // Only prints; Minecraft sends the message to every player.
        System.out.println("[Chat] " + message.string());
    }

    public class_3222 method_14566(String name) {
        return method_14571.stream().filter(p -> p.method_5820().equals(name)).findFirst().orElse(null);
    }
}
