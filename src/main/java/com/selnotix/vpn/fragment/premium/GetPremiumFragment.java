/*
 * The premium offer screen. Subscribing runs a billing flow: a purchase stores IS_SUBSCRIBED and
 * leaves the screen, while a refusal only shows a toast. Where leaving goes depends on
 * fromMainFragment, which the caller sets before showing the screen.
 */
package com.selnotix.vpn.fragment.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.selnotix.vpn.R;
import com.selnotix.vpn.fragment.BaseFragment;
import com.selnotix.vpn.fragment.main.MainFragment;
import com.selnotix.vpn.util.PrefsUtils;

public class GetPremiumFragment extends BaseFragment {
    private boolean fromMainFragment;

    public void setFromMainFragment(boolean fromMainFragment) {
        this.fromMainFragment = fromMainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a1_fragment_get_premium, container, false);
        view.findViewById(R.id.subscribe).setOnClickListener(view1 -> new BillingClient().launchBillingFlow("premium", purchased -> {
            if (purchased) {
                PrefsUtils.putBoolean(mainActivity, PrefsUtils.Key.IS_SUBSCRIBED.name(), true);
                close();
            } else Toast.makeText(mainActivity, R.string.a1_notPurchased, Toast.LENGTH_SHORT).show();
        }));
        view.findViewById(R.id.back).setOnClickListener(view1 -> close());
        return view;
    }

    /**
     * With fromMainFragment set, this relies on the caller having added the screen to the back
     * stack; otherwise a fresh MainFragment replaces it with a fade and no back-stack entry.
     */
    private void close() {
        if (fromMainFragment) getFragmentManager().popBackStack();
        else mainActivity.setNewFragment(new MainFragment(), false, true);
    }
}
