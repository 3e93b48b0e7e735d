/*
 * Base for the app's screens: keeps the host activity cast to MainActivity, so any other host
 * throws ClassCastException.
 */
package com.selnotix.vpn.fragment;

import android.app.Fragment;
import android.content.Context;

import com.selnotix.vpn.MainActivity;

public class BaseFragment extends Fragment {
    protected MainActivity mainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }
}
