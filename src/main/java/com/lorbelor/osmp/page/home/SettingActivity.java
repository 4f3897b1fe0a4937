package com.lorbelor.osmp.page.home;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.lorbelor.osmp.LApplication;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.page.base.LActivity;

/**
 * 设置: the preferences PublicDataControl.initSet writes (res/xml/preferences) and the logout
 * entry. After a logout the settings close and MainActivity, resumed with nobody logged in, shows
 * LoginActivity again.
 */
public class SettingActivity extends LActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SetFragment()).commit();
    }

    public static class SetFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            findPreference("set_logout").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    LApplication.app.pdc.logout();
                    getActivity().finish();
                    return true;
                }
            });
        }
    }
}
