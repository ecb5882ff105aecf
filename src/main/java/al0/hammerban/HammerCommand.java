/*
 * Registers the operator-only "hammerban reset <player>" command. It resolves the named online
 * player, hands that player to HammerBan.resetPlayer, and reports the reset back to the command
 * source.
 */
package al0.hammerban;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class HammerCommand {
    // Level 2 is the operator level, so players can't clear their own counts.
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("hammerban").requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("reset")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                    .executes(ctx -> {
                        // Throws CommandSyntaxException when no such player is online, so the
                        // command fails before anything is reset.
                        class_3222 player = class_2186.method_9315(ctx, "player");
                        HammerBan.resetPlayer(player);
                        // Passing true also sends the feedback to other operators.
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§6[HammerBan] §fReset " + player.method_5820()), true);
                        // Returning 1 tells Brigadier the command succeeded once.
                        return 1;
                    }))));
    }
}
