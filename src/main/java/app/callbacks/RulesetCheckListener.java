/*
 * Persists a ruleset's enabled flag when the user toggles its switch, writing the item back into
 * the stored list at its index.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.belvetec.ang.dto.RulesetItem;

import java.util.ArrayList;

import prefs.PrefUtils;

public final class RulesetCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RulesetItem ruleset;
    public final int index;

    public RulesetCheckListener(RulesetItem ruleset, int index) {
        this.ruleset = ruleset;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out changes made in code, such as setChecked during binding, so only
        // user touches are saved.
        if (buttonView.isPressed()) {
            ruleset.setEnabled(isChecked);
            ArrayList<RulesetItem> rulesets = PrefUtils.getRulesets();
            // With no stored list, the in-memory item is still updated but nothing is saved.
            if (rulesets == null || rulesets.isEmpty()) {
                return;
            }
            if (index >= 0 && index < rulesets.size()) {
                rulesets.set(index, ruleset);
            } else {
                // An index outside the list inserts the item at the front. For example, index 5
                // with 3 stored items adds it at position 0.
                rulesets.add(0, ruleset);
            }
            PrefUtils.saveRulesets(rulesets);
        }
    }
}
