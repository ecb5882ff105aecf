// Stand-in for Minecraft's ScoreAccess.
package net.minecraft;

/**
 * A plain class; Minecraft's ScoreAccess is an interface.
 */
public class class_9014 {
    public int score;
    public class_2561 displayText;

    public int method_55409() {
        return score;
    }

    public void method_55410(int score) {
        this.score = score;
    }

    public void method_55411(class_2561 displayText) {
        this.displayText = displayText;
    }
}
