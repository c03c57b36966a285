package com.melmenix.ltcniclphlebio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.melmenix.ltcniclphlebio.R;
import com.melmenix.ltcniclphlebio.adapter.OnItemClick;
import com.melmenix.ltcniclphlebio.application.AppConstants;
import com.melmenix.ltcniclphlebio.application.MyApplication;
import com.melmenix.ltcniclphlebio.databinding.DialogManageInrouteBinding;
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility;
import com.melmenix.ltcniclphlebio.service.NewLocationService;

import kotlin.Unit;

/**
 * Base of the screens with the side drawer (activity_drawer_base): a toolbar with txtTitle, and the
 * screen's own layout, given to setContentView, in the content frame. The drawer's items open the
 * drawer screens, switch in-route navigation, clear the saved navigation app and sign out. The
 * mileage item shows only on screens that set a click listener, which then handles it.
 */
public class DrawerBaseActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private FrameLayout contentFrame;
    private NavigationView navigationView;
    private TextView txtTitle;
    /**
     * "Supply hubs nearby"; hidden by the server's hidesupplyhubnearbylinkinapp.
     */
    private MenuItem menu;
    /**
     * The in-route navigation switch and the clear-navigation-app item; hidden by
     * hideenroutenavigationinapp.
     */
    private MenuItem menuNavigation;
    private MenuItem menuDefaultNavigation;
    private MenuItem menuMessage;
    private MenuItem menuMileage;
    private OnItemClick clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_drawer_base);
        drawerLayout = findViewById(R.id.activity_container);
        contentFrame = findViewById(R.id.activity_content);
        navigationView = findViewById(R.id.navigationView);
        txtTitle = findViewById(R.id.txtTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        Menu items = navigationView.getMenu();
        menu = items.findItem(R.id.action_hubs);
        menuNavigation = items.findItem(R.id.action_changeroute);
        menuDefaultNavigation = items.findItem(R.id.action_clearmap);
        menuMessage = items.findItem(R.id.action_messages);
        menuMileage = items.findItem(R.id.action_mileage);
    }

    /**
     * The screen's layout replaces whatever the content frame held; the drawer stays.
     */
    @Override
    public void setContentView(int layoutResID) {
        contentFrame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public MenuItem getMenu() {
        return menu;
    }

    public MenuItem getMenuNavigation() {
        return menuNavigation;
    }

    public MenuItem getMenuDefaultNavigation() {
        return menuDefaultNavigation;
    }

    public MenuItem getMenuMessage() {
        return menuMessage;
    }

    public MenuItem getMenuMileage() {
        return menuMileage;
    }

    public void setMenuMileage(MenuItem menuMileage) {
        this.menuMileage = menuMileage;
    }

    /**
     * The listener gets the mileage item's clicks, and the item is shown.
     */
    public void setClickListener(OnItemClick listener) {
        clickListener = listener;
        menuMileage.setVisible(true);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Screen items return true so they show as selected; the others are actions and return false.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.action_home) {
            open(NewMainActivity.class);
        } else if (id == R.id.action_hubs) {
            open(SupplyMapActivity.class);
        } else if (id == R.id.action_collected) {
            open(CollectedClientsActivity.class);
        } else if (id == R.id.action_messages) {
            open(AdminSubjectsActivity.class);
        } else if (id == R.id.action_Scanner) {
            startActivity(new Intent(this, BarCodeReaderActivity.class));
            return false;
        } else if (id == R.id.action_mileage) {
            clickListener.onclicks(item.getTitle().toString(), 0);
            return false;
        } else if (id == R.id.action_changeroute) {
            showInRouteDialog();
            return false;
        } else if (id == R.id.action_clearmap) {
            // With no saved app, the next in-route client asks for Waze or Google Maps again.
            SharedPreferenceUtility.Companion.getInstance().delete(AppConstants.INSTANCE.getPREF_MAP());
            Toast.makeText(this, "Navigation app cleared", Toast.LENGTH_SHORT).show();
            return false;
        } else if (id == R.id.action_logout) {
            logout();
            return false;
        }
        return true;
    }

    /**
     * Home is brought back to the top of the stack; another drawer screen replaces this one unless
     * this is home, so Back always leads home.
     */
    private void open(Class<?> screen) {
        if (getClass() == screen) {
            return;
        }
        Intent intent = new Intent(this, screen);
        if (screen == NewMainActivity.class) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
        if (!(this instanceof NewMainActivity)) {
            finish();
        }
    }

    /**
     * The switch saves PREF_INROUTE: "YES" makes setting a client in route open the navigation app.
     */
    private void showInRouteDialog() {
        DialogManageInrouteBinding dialogBinding = DialogManageInrouteBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        String inRoute = SharedPreferenceUtility.Companion.getInstance()
                .get(AppConstants.INSTANCE.getPREF_INROUTE(), "");
        dialogBinding.swichbtn.setChecked("YES".equals(inRoute));
        dialogBinding.swichbtn.setOnCheckedChangeListener((button, checked) ->
                SharedPreferenceUtility.Companion.getInstance()
                        .save(AppConstants.INSTANCE.getPREF_INROUTE(), checked ? "YES" : "NO"));
        dialogBinding.imgcancle.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Same as the home screen's log out: signed-out flag, tracking stopped, back to the launcher.
     */
    private void logout() {
        MyApplication.Companion.doubleActionWarningAlert(this, "Are you sure to log out?", "Logout",
                "Yes", "No", () -> {
                    SharedPreferenceUtility.Companion.getInstance()
                            .save(AppConstants.INSTANCE.getPREF_IS_LOGGED_IN(), false);
                    stopService(new Intent(this, NewLocationService.class));
                    startActivity(new Intent(this, SplashActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE);
    }
}
