// Stand-in for the maker's altsdk library: fragment base with hooks.
package com.kmmob.altsdk.module;

import android.app.Fragment;

public class BaseFragment extends Fragment {
    public void initData() {}

    public void initView() {}
}
