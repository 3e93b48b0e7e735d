/*
 * Shows the privacy policy string in a plain TextView built in code with no layout; mainActivity
 * is already set because onAttach runs before onCreateView.
 */
package com.selnotix.vpn.fragment.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotix.vpn.R;
import com.selnotix.vpn.fragment.BaseFragment;

public class PrivacyPolicyFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView policy = new TextView(mainActivity);
        policy.setText(R.string.a1_privacyPolicy);
        return policy;
    }
}
