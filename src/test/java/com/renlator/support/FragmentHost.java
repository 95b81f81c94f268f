package com.renlator.support;

import android.app.Fragment;
import android.content.Intent;
import android.widget.FrameLayout;

import com.ab.base.BaseActivity;
import com.renlator.inyanan.R;

import org.robolectric.Robolectric;

/**
 * Shows one of the app's fragments in a BaseActivity, as the home page will.
 */
public class FragmentHost extends BaseActivity {
    /** Starts a host showing a new instance of the fragment class, created and resumed. */
    public static FragmentHost show(Class<? extends Fragment> fragment) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FragmentHost.class);
        intent.putExtra("fragment", fragment.getName());
        return Robolectric.buildActivity(FragmentHost.class, intent).setup().get();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        FrameLayout body = new FrameLayout(this);
        body.setId(R.id.rl_body);
        setContentView(body);
        try {
            Fragment f = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
            getFragmentManager().beginTransaction().add(R.id.rl_body, f).commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
    }
}
