/*
 * Inflates layouts through DataBindingUtil under the app theme and checks two things: the
 * generated binding class each layout yields, and that bound variables reach the views. Every test
 * goes through inflate. Tests that set variables call executePendingBindings again before reading
 * any text back.
 */
package net.priletro.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.billing.ui.*;
import app.data.SetupStep;
import app.ui.WhatsNewItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts inflate through the data-binding runtime to their bindings, and bound values show. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * The theme wrapper supplies the app's themed attributes; the FrameLayout only serves as
     * parent for layout parameters and, with attach false, stays detached. executePendingBindings
     * applies the first bindings now rather than on a later frame.
     */
    private static <T extends ViewDataBinding> T inflate(int layout) {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        T binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void everyLayoutInflatesToItsBinding() {
        // Pairs of layout id and expected binding class; the binding names do not follow the
        // layout names, so this table is the mapping to keep in step with the layouts.
        Object[][] layouts = {
                {R.layout.fragment_make_purchase, SamplesListBinding.class},
                {R.layout.fragment_examples, ListContainerBinding.class},
                {R.layout.fragment_bots_list, ActionButtonBinding.class},
                {R.layout.fragment_whatsnew, ItemListBaseBinding.class},
                {R.layout.item_whatsnew, DialogBinding.class},
                {R.layout.item_example, BannerBaseBinding.class},
                {R.layout.fragment_support, AbstractTroubleshootBinding.class},
                {R.layout.item_troubleshoot, ContentBinding.class},
                {R.layout.fragment_slider_snap_card, MainBinding.class},
                {R.layout.fragment_settings, SettingsBaseBinding.class},
                {R.layout.fragment_bot_profile, SettingsBinding.class},
                {R.layout.item_product, ProductItemBaseBinding.class},
                {R.layout.item_subscription, ProductCardBaseBinding.class},
                {R.layout.item_header, BaseTextBinding.class},
        };
        for (Object[] layout : layouts) {
            ViewDataBinding binding = inflate((Integer) layout[0]);
            // The actual binding class name is the failure message.
            assertTrue(binding.getClass().getName(), ((Class<?>) layout[1]).isInstance(binding));
        }
    }

    @Test
    public void aRowShowsTheItemBoundToIt() {
        DialogBinding row = inflate(R.layout.item_whatsnew);
        // setVariable returns true only when the layout declares that variable, so these asserts
        // catch a variable that was renamed or removed.
        assertTrue(row.setVariable(BR.item, new WhatsNewItem("whatsnew_1", "1.0", "Voice replies", false)));
        assertTrue(row.setVariable(BR.state, new WhatsNewFragment()));
        row.executePendingBindings();
        // The title shows the item's third constructor argument and the message shows its second.
        assertEquals("Voice replies", row.titleView.getText().toString());
        assertEquals("1.0", row.messageView.getText().toString());
    }

    @Test
    public void aScreenShowsItsBoundLabels() {
        SettingsBaseBinding screen = inflate(R.layout.fragment_settings);
        // The settings binding is also an ApiSettingsBinding, so the cast succeeds and its own
        // views can be reached.
        ApiSettingsBinding settings = (ApiSettingsBinding) screen;
        // num_words formatted with 2000 is the default word limit shown.
        assertEquals(settings.getRoot().getResources().getString(R.string.num_words, 2000), settings.wordCountMax.getText().toString());
        assertTrue(screen.modelEdit.getHint().toString().endsWith("gpt-3.5-turbo"));
    }

    @Test
    public void anIncludedRowShowsItsStepAndRunsItsAction() {
        AbstractTroubleshootBinding screen = inflate(R.layout.fragment_support);
        List<SetupStep> clicked = new ArrayList<>();
        // The action is a Kotlin function, so the lambda returns Unit; it records the step it was
        // given.
        SetupStep step = new SetupStep(2, "Battery", "Let the app run in the background", s -> {
            clicked.add(s);
            return Unit.INSTANCE;
        });
        // A step that needs action shows its button.
        step.setActionRequired(true);
        screen.troubleBackground.setModel(step);
        screen.executePendingBindings();

        // The subtitle shows the second constructor argument and the title the third.
        assertEquals("Battery", screen.troubleBackground.subtitleView.getText().toString());
        assertEquals("Let the app run in the background", screen.troubleBackground.titleView.getText().toString());
        assertEquals(View.VISIBLE, screen.troubleBackground.button.getVisibility());
        screen.troubleBackground.button.performClick();
        // The click passes the bound step itself to the action.
        assertSame(step, clicked.get(0));
    }
}
