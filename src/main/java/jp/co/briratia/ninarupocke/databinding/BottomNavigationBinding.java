/*
 * Declares the binding for the bottom navigation layout. It exposes the TabLayout and its four
 * TabItems as final fields, plus one bindable BottomNavigationActionListener whose setter a
 * subclass supplies. The static inflate and bind methods all resolve to the bottom_navigation
 * layout, and the short overloads pass DataBindingUtil's default component.
 */
package jp.co.briratia.ninarupocke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.briratia.ninarupocke.R;

public abstract class BottomNavigationBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout bottomNaviTabs;
    @NonNull
    public final com.google.android.material.tabs.TabItem tabHome;
    @NonNull
    public final com.google.android.material.tabs.TabItem tabMyPocke;
    @NonNull
    public final com.google.android.material.tabs.TabItem tabPresent;
    @NonNull
    public final com.google.android.material.tabs.TabItem tabSearch;
    /**
     * Protected so that the subclass setter can store it; callers read it through getListener.
     */
    @Bindable
    protected jp.co.briratia.ninarupocke.BottomNavigationActionListener mListener;

    /**
     * The parameter order is tabHome, tabMyPocke, tabPresent, tabSearch, and a subclass must pass
     * its views in this order rather than in slot order.
     */
    protected BottomNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout bottomNaviTabs
        , com.google.android.material.tabs.TabItem tabHome
        , com.google.android.material.tabs.TabItem tabMyPocke
        , com.google.android.material.tabs.TabItem tabPresent
        , com.google.android.material.tabs.TabItem tabSearch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNaviTabs = bottomNaviTabs;
        this.tabHome = tabHome;
        this.tabMyPocke = tabMyPocke;
        this.tabPresent = tabPresent;
        this.tabSearch = tabSearch;
    }
    public abstract void setListener(@Nullable jp.co.briratia.ninarupocke.BottomNavigationActionListener Listener);
    @Nullable
    public jp.co.briratia.ninarupocke.BottomNavigationActionListener getListener() {
        return mListener;
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the same layout is built either way.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomNavigationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomNavigationBinding>inflateInternal(inflater, R.layout.bottom_navigation, root, attachToRoot, component);
    }
    @NonNull
    public static BottomNavigationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Null root and attachToRoot false: the caller must attach the returned view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomNavigationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomNavigationBinding>inflateInternal(inflater, R.layout.bottom_navigation, null, false, component);
    }
    @NonNull
    public static BottomNavigationBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomNavigationBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Casts the base result, which relies on the view coming from bottom_navigation.
        return (BottomNavigationBinding)bind(component, view, R.layout.bottom_navigation);
    }
}
