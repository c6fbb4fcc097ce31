package party.extras;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import launcher.Launcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test method as the host's loader defines its class, so the code under test is the
 * code the mixins were applied to. Also renders and reads frames for the tests.
 */
public class InHost implements InvocationInterceptor {

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
                                    ExtensionContext extensionContext) throws Throwable {
        invocation.skip();
        Method method = context.getExecutable();
        Launcher.runTest(method.getDeclaringClass().getName(), method.getName());
    }

    /** Renders the open screen with the pointer at (mouseX, mouseY). */
    public static GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    /** The first text drawn exactly as given. */
    public static GuiGraphics.Text text(GuiGraphics graphics, String text) {
        return graphics.texts.stream().filter(drawn -> drawn.text().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError("not drawn: " + text + " in " + lines(graphics)));
    }

    /** The texts drawn, each run joined to the one before it when drawn on the same row. */
    public static List<String> lines(GuiGraphics graphics) {
        List<String> lines = new ArrayList<>();
        int lastY = Integer.MIN_VALUE;
        for (GuiGraphics.Text text : graphics.texts) {
            if (text.y() == lastY) lines.set(lines.size() - 1, lines.get(lines.size() - 1) + text.text());
            else lines.add(text.text());
            lastY = text.y();
        }
        return lines;
    }
}
