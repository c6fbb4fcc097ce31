/*
 * Checks the mod's startup in two ways. It captures System.err while constructing the NeoForge
 * entry class and looks for the load message there. It then compares the mixins listed under
 * "client" in the mixin config with the mixin names recorded in MixinMerged annotations on six
 * target classes. Both are kept as sets, so a listed mixin that merged into none of those classes
 * fails the test, and so does a merged one missing from the config.
 */
package party.extras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.client.gui.summary.Summary;
import com.cobblemon.mod.common.client.gui.summary.widgets.common.SummaryScrollList;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.info.InfoWidget;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSlotWidget;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSwapScreen;
import com.cobblemon.mod.common.client.render.RenderHelperKt;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import party.extras.cobblemon.neoforge.CobblemonPartyExtrasNeoForge;

@ExtendWith(InHost.class)
class ModLoadTest {

    @Test
    void constructingTheEntryRunsInitAndTheConfigsMixinsAreApplied() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before the log is read below.
        System.setErr(new PrintStream(log, true));
        try {
            new CobblemonPartyExtrasNeoForge();
        } finally {
            // Restoring in finally keeps System.err pointed at the console even if the constructor
            // throws.
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Cobblemon Party Extras loaded"), log.toString());

        Set<String> configured = new TreeSet<>();
        // The config lists names relative to the mixin package, so each one gets the package
        // prefix to match the full class name that MixinMerged records.
        JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader()
                        .getResourceAsStream("cobblemon_party_extras.mixins.json")))
                .getAsJsonObject().getAsJsonArray("client")
                .forEach(name -> configured.add("party.extras.mixin." + name.getAsString()));
        // Sorted sets give a readable, ordered diff when assertEquals fails; Set equality itself
        // ignores order.
        Set<String> applied = new TreeSet<>();
        for (Class<?> target : List.of(RenderHelperKt.class, InfoWidget.class, MoveSlotWidget.class,
                SummaryScrollList.class, MoveSwapScreen.MoveSlot.class, Summary.class)) {
            // getDeclaredMethods includes private methods, which covers handler methods merged in
            // by mixins.
            for (Method method : target.getDeclaredMethods()) {
                MixinMerged merged = method.getAnnotation(MixinMerged.class);
                if (merged != null) applied.add(merged.mixin());
            }
        }
        assertEquals(configured, applied);
    }
}
