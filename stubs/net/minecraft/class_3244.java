// Stand-in for Minecraft's ServerPlayNetworkHandler.
package net.minecraft;

public record class_3244(class_3222 method_32311) {
    public void method_52396(class_2561 reason) {
        // Removes the player immediately and sends no packet.
        method_32311.method_5682().method_3760().method_14571().remove(method_32311);
        System.out.println("[Kick] " + method_32311.method_5820() + ": " + reason.string());
    }
}
