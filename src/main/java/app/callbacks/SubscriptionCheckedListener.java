package app.callbacks;

import android.widget.CompoundButton;

import com.belvetec.ang.dto.SubscriptionItem;

import prefs.PrefUtils;

/**
 * Row switch of a subscription: stores its enabled state under subId.
 */
public final class SubscriptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SubscriptionItem subscription;
    public final String subId;

    public SubscriptionCheckedListener(SubscriptionItem subscription, String subId) {
        this.subscription = subscription;
        this.subId = subId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps are saved. setChecked while binding also fires this listener.
        if (buttonView.isPressed()) {
            subscription.setEnabled(isChecked);
            PrefUtils.encodeSubscription(subId, subscription);
        }
    }
}
