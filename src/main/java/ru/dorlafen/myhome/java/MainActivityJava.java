/*
 * Hosts the main screen: toolbar, side drawer, bottom navigation bar, navigation host and a header
 * showing the current account. Every in-app navigation goes through navigateTo, which pushes the
 * matching bottom item id (or 0) onto bottomStack before calling the NavController. navBackOne
 * reverses this, popping both and re-highlighting the item now on top. selectFlag is shared
 * between code that selects a bottom item and the bar's listener, so a selection made from code
 * does not navigate twice. onCreate sets the NavController before initialize, and onStart
 * reapplies the accounts on each start.
 */
package ru.dorlafen.myhome.java;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Objects;

import ru.dorlafen.myhome.FCMGoToPageData;
import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.databinding.ActivityMainJavaBinding;
import ru.dorlafen.myhome.fragments.CarPassesFragment;
import ru.dorlafen.myhome.fragments.DevicesFragment;
import ru.dorlafen.myhome.fragments.catalogue.CatalogueFragment;
import ru.dorlafen.myhome.java.data.AppData;
import ru.dorlafen.myhome.java.login.LoginActivity;
import ru.dorlafen.myhome.java.objects.userdata.Account_new;

public class MainActivityJava extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate from the navigation host in fragment_container; every navigate call and
     * every back step goes through it.
     */
    private NavController navigation;
    /**
     * One entry per in-app navigation: the bottom item id, or 0 when no bottom item applies. It is
     * seeded with navigation_home, and the start screen then adds navigation_home too.
     */
    private ArrayList<Integer> bottomStack = new ArrayList<>();
    private ActivityMainJavaBinding binding;
    /**
     * Set just before a bottom item is selected from code; the bar's listener sees it, clears it
     * and returns without navigating, so it covers the next listener call only.
     */
    private Boolean selectFlag = false;
    /**
     * Parallel to accountsStrings: position i holds the id of the account whose address is at
     * position i in the picker dialog.
     */
    private ArrayList<Integer> accountsIds = new ArrayList<>();
    private ArrayList<String> accountsStrings = new ArrayList<>();
    private Account_new currentAccount = new Account_new();
    /**
     * Set by parseIntent when the launch extras name a notification screen, and cleared by
     * gotoPage.
     */
    private boolean intentFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Above API 34 the layout is drawn edge to edge, and the root is padded by the system bar
        // insets so content is not covered by the status and navigation bars.
        if (Build.VERSION.SDK_INT > 34) {
            EdgeToEdge.enable(this);
            binding = ActivityMainJavaBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
        } else {
            binding = ActivityMainJavaBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }

        // fragment_container must hold a NavHostFragment, and the controller must exist before
        // initialize, whose first navigateBottom uses it.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        navigation = navHostFragment.getNavController();

        // Runs before initialize, so AppData.shared.FCMgotoPage already holds any screen requested
        // by the launch intent.
        parseIntent();

        initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The last user has logged out in LogoutUserActivity: back to the login screen.
        if (AppData.shared.gotoLogin) {
            // The flag is cleared before LoginActivity starts, so a later start of this activity
            // does not redirect again; finish closes this screen and return skips loading
            // accounts.
            AppData.shared.gotoLogin = false;
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Runs on every start, so accounts added or changed while another activity was in front
        // are picked up.
        loadUserAccounts();
    }

    /**
     * Opens the screen named by the stored notification data: 1 payments, 2 services, 3 car
     * passes, 4 news; -1 and any other code do nothing. The bottom item is selected with the flag
     * set so its listener does not navigate, then navigate records 0 in bottomStack, not the item
     * id. Example: screen 2 highlights navigation_services and pushes 0.
     */
    public void gotoPage() {
        Log.i("islog", "main_activity.gotoPage -> FCMgotoPage.getScreen() = " + AppData.shared.FCMgotoPage.getScreen());
        intentFlag = false;
        int screen = AppData.shared.FCMgotoPage.getScreen();
        if (screen == -1) return;
        switch (screen) {
            case 1: {
                selectBottom(R.id.navigation_payments);
                navigate(R.id.mob_nav_fragment_payments);
                break;
            }
            case 2: {
                selectBottom(R.id.navigation_services);
                navigate(R.id.mob_nav_fragment_services);
                break;
            }
            case 3: {
                selectBottom(R.id.navigation_cars);
                navigate(R.id.mob_nav_fragment_carpass);
                break;
            }
            case 4: {
                selectBottom(R.id.navigation_news);
                navigate(R.id.mob_nav_fragment_news);
                break;
            }
        }
    }

    /**
     * The flag goes up first because the bar's listener, which this selection may call, would
     * otherwise navigate as well as the caller.
     */
    private void selectBottom(int itemId) {
        selectFlag = true;
        binding.bottomNavigation.setSelectedItemId(itemId);
    }

    /**
     * Order matters: the bar's listener and the back callback are in place, and bottomStack holds
     * its seed, before the start screen is opened under navigation_home.
     */
    void initialize() {
        // Toolbar
        setSupportActionBar(binding.toolbarNew);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);


        // Slide menu
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.toolbarNew, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        // The drawer icon is turned off; the drawer is opened from the action_nav_menu item and
        // closed by back presses or after a drawer item is chosen.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.syncState();
        binding.navigationDrawer.setNavigationItemSelectedListener(this);

        initBottomNav();
        initBackStack();
        navigateBottom(R.id.mob_nav_fragment_widgets_screen, R.id.navigation_home);
    }


    private void initBottomNav() {

        binding.bottomNavigation.setBackground(null);
        // Each user tap navigates to the item's screen and pushes the item id; an id not listed
        // only returns true, which still shows the item as selected.
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            log("select bottom item.  selectFlag = " + selectFlag);

            // A selection made from code (selectBottom or navBackOne) is consumed here, so its
            // destination is not navigated to and pushed a second time.
            if (selectFlag) {
                selectFlag = false;
                return true;
            }

            if (item.getItemId() == R.id.navigation_home) navigateBottom(R.id.mob_nav_fragment_widgets_screen, item.getItemId());
            if (item.getItemId() == R.id.navigation_payments) navigateBottom(R.id.mob_nav_fragment_payments, item.getItemId());
            if (item.getItemId() == R.id.navigation_services) navigateBottom(R.id.mob_nav_fragment_services, item.getItemId());
            if (item.getItemId() == R.id.navigation_cars) navigateBottom(R.id.mob_nav_fragment_carpass, item.getItemId());
            if (item.getItemId() == R.id.navigation_news) navigateBottom(R.id.mob_nav_fragment_news, item.getItemId());
            return true;
        });


        binding.bottomNavigation.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_menu_green)));
        binding.bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, R.color.color_menu_green));

        // ColorStateList uses the first matching state set: unchecked items get white, and the
        // empty set matches the rest, the checked item, which gets brand_green_accent.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{}
        };

        int[] colors = new int[]{ContextCompat.getColor(getApplicationContext(), R.color.white), ContextCompat.getColor(getApplicationContext(), R.color.brand_green_accent)};
        binding.bottomNavigation.setItemIconTintList(new ColorStateList(states, colors));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_menu, menu);
        if (menu != null) {
            menu.findItem(R.id.action_permit).setVisible(false);
            menu.findItem(R.id.action_settings).setVisible(false);
            menu.findItem(R.id.action_nav_menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_nav_menu).setTitle("...");
            menu.findItem(R.id.action_nav_menu).setIcon(R.drawable.tmp_dots);
            // Returning false leaves the click unconsumed, so normal menu dispatch still runs
            // after the drawer opens.
            menu.findItem(R.id.action_nav_menu).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    binding.drawerLayout.openDrawer(Gravity.START);
                    return false;
                }
            });
        }
        return true;
    }

    /**
     * Pushes buttonId, so a later back press to this entry highlights this item again.
     */
    public void navigateBottom(int destination, int buttonId) {
        navigateTo(destination, null, buttonId, false);
    }

    /**
     * Pushes 0; when such an entry returns to the top, navBackOne leaves the bar's selection as it
     * is.
     */
    public void navigate(int destination) {
        navigateTo(destination, null, 0, false);
    }
    /**
     * For activity destinations: nothing is pushed onto bottomStack, so back presses here do not
     * try to unwind them.
     */
    public void navigateA(int destination) {
        navigateTo(destination, null, 0, true);
    }
    public void navigate(int destination, Bundle bundle) {
        navigateTo(destination, bundle, 0, false);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.nav_menu_contact) {
            navigate(R.id.mob_nav_fragment_call_us);
        }
        if (itemId == R.id.nav_menu_settings) {
            navigate(R.id.mob_nav_fragment_settings);
        }

        if (itemId == R.id.nav_menu_add_account) {
            navigateA(R.id.mob_nav_activity_add_account);
        }

        if (itemId == R.id.nav_menu_logout) {
            navigateA(R.id.mob_nav_activity_logout);
        }

        binding.drawerLayout.closeDrawer(GravityCompat.START);

        return false;
    }

    /**
     * Both lists are rebuilt from AppData.shared.accounts() in the same order, so a dialog
     * position picks the matching id. The current account is reapplied, refreshing the header and
     * reloading the visible screen. The village image's click listener is replaced on each call;
     * choosing an address looks its account up by id and makes it current.
     */
    public void loadUserAccounts() {
        accountsIds = new ArrayList<>();
        accountsStrings = new ArrayList<>();
        for (Account_new a : AppData.shared.accounts())  {
            accountsIds.add(a.id);
            accountsStrings.add(a.adress);
        }
        changeCurrentAccount(AppData.shared.currentAccount());
        binding.imageViewVillage.setOnClickListener((View v) -> {
            // определяем диалоговое окно
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Выберите адрес");
            // добавляем список адресов
            builder.setItems(accountsStrings.toArray(new String[0]), (dialog, item) -> changeCurrentAccount(AppData.shared.accountById(accountsIds.get(item))));
            builder.show();
        });
    }

    public void changeAccountById(int id) {
        // Ids below 1 and ids AppData cannot resolve are ignored, leaving the current account
        // unchanged.
        if (id < 1) return;
        Account_new acc = AppData.shared.accountById(id);
        if (acc != null) {
            changeCurrentAccount(acc);
        }

    }

    /**
     * Each fragment navigation pushes one bottomStack entry, so navBackOne can remove one entry
     * per pop. Example: tapping payments from home gives [home, home, payments]. A non-null bundle
     * is passed to the destination as its arguments.
     */
    private void navigateTo(int destination, Bundle bundle, int buttonId, Boolean isActivity) {

        if (!isActivity) {
            if (buttonId != 0) {
                bottomStack.add(buttonId);
            }
            else {
                bottomStack.add(0);
            }
            log("navigateTo. buttonId = " + buttonId);
        }

        if (bundle != null)
            navigation.navigate(destination, bundle);
        else navigation.navigate(destination);
    }

    @SuppressLint("GestureBackNavigation")
    private void onBackButtonPressed() {
        // close menu
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        }
        else {
            navBackOne();
        }
    }

    /**
     * Шаг назад по стеку навигации
     */
    public void navBackOne() {
        // With a single entry nothing happens, and since the callback stays enabled the activity
        // does not close. Example: home, then payments, then settings from the drawer gives [home,
        // home, payments, 0]; back removes 0, pops settings, flags the selection and highlights
        // payments, whose listener call is skipped.
        int s = bottomStack.size();
        if (s > 1) {
            bottomStack.remove(s - 1);

            // When the pop succeeded, the selection below is flagged so its listener does not
            // navigate again. The new top entry decides which bottom item is highlighted; 0 names
            // no item, selects nothing and calls no listener, so it is not flagged.
            selectFlag = navigation.popBackStack() && bottomStack.get(s - 2) != 0;
            log("back pressed -> set SelectedItemId =  " + bottomStack.get(bottomStack.size()-1));
            binding.bottomNavigation.setSelectedItemId(bottomStack.get(bottomStack.size() - 1));
        }
    }

    /**
     * Заполняем bottomStack при старте приложения.
     * Устанавливаем OnBackPressedCallback, который вместо onBackPressed()
     */
    private void initBackStack() {
        // This seed sits under the start screen's own entry, so a back press there still has one
        // entry to remove and one left to highlight.
        bottomStack.add(R.id.navigation_home);

        log("initBackStack");
        // The callback is bound to this activity's lifecycle and stays enabled, so every back
        // press reaches onBackButtonPressed instead of the default handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackButtonPressed();
            }
        });
    }

    /**
     * Logs the text, then bottomStack's size and its entries, each followed by ", ".
     */
    void log(String text) {
        String s = "";
        Log.i("islog2", "\n============\n" + text + "\n===============");
        Log.i("islog2", "bottomStack.size = " + bottomStack.size());
        for (Integer i : bottomStack) {
            s = s + i + ", ";
        }
        Log.i("islog2", "bottomStack items = " + s);
    }

    /**
     * The new account is stored in AppData, then shown (its owner's name comes from AppData) and
     * given its village icon. Visible fragments are reloaded last, so they read the stored account.
     */
    private void changeCurrentAccount(Account_new acc) {
        Log.i("islog", "changeCurrentAccount " + acc.id);
        currentAccount = acc;
        AppData.shared.setCurrentAccount(currentAccount);
        setAccountUI(acc);
        binding.imageViewVillage.setImageResource(villageIconByName(currentAccount.village));
        onAccountChanged();
    }

    /**
     * The primary navigation fragment of the host's child manager is the screen on top; only car
     * passes, devices and catalogue screens are told to reload, and any other screen is left as
     * is. requireNonNull throws if fragment_container holds no fragment.
     */
    private void onAccountChanged() {
        Fragment navHostFragment = Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        Fragment currentFragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        if (currentFragment instanceof CarPassesFragment) {
            Log.i("islog2", "+++++ Carpass fragment START RELOAD");
            ((CarPassesFragment) currentFragment).reloadPage();
        }
        else if (currentFragment instanceof DevicesFragment) {
            Log.i("islog2", "+++++ Devices fragment START RELOAD");
            ((DevicesFragment) currentFragment).reloadPage();
        }
        else if (currentFragment instanceof CatalogueFragment) {
            Log.i("islog2", "+++++ CatalogueFragment START RELOAD");
            ((CatalogueFragment) currentFragment).reloadPage();
        }
    }

    /**
     * Needs a non-null balance and a current user in AppData. The balance text is the value plus a
     * fixed suffix, in opaque yellow when the account has a debt and opaque white otherwise.
     */
    public void setAccountUI(Account_new acc) {
        binding.tvAddress.setText(acc.adress);
        binding.tvAccountNumber.setText(acc.number);
        String b = acc.balance.toString() + " р.";
        binding.tvBalance.setText(b);
        String userName = AppData.shared.currentUser().firstname + " " + AppData.shared.currentUser().lastname;
        binding.tvUserName.setText(userName);

        if (acc.debt) {
            binding.tvBalance.setTextColor(0xFFFFFF00);
        }
        else binding.tvBalance.setTextColor(0xFFFFFFFF);
    }

    /**
     * Any name not listed, empty included, keeps the default drawable, and two names share one
     * icon; a null village throws, since a switch on a String dereferences it.
     */
    private int villageIconByName(String village) {
        int res = R.drawable.village_careva_dacha_150;
        switch (village) {
            case "Любимово":
                res = R.drawable.village_love_is_150;
                break;
            case "Прилесный 2.0":
                res = R.drawable.village_prilesny_2_0_150;
                break;
            case "Линтулово":
                res = R.drawable.village_lintulovo_150;
                break;
            case "Ульяновка":
                res = R.drawable.village_ulianovka_150;
                break;
            case "Прилесный стиль":
                res = R.drawable.village_prilesniy_stil_150;
                break;
            case "Коркинский Ручей":
                res = R.drawable.village_korkinsky_ruchey_150;
                break;
            case "ПриЛЕСный":
            case "Зеленый Квартал":
                res = R.drawable.village_prilesny_150;
                break;
            case "Прилесная Усадьба":
                res = R.drawable.village_prilesnaya_usadba_150;
                break;
            case "Отрадная Бухта":
                res = R.drawable.village_otradnaya_buhta_150;
                break;
            case "Кавголовские Холмы":
                res = R.drawable.village_kavgolov_holmy_150;
                break;
            case "Кокосы":
                res = R.drawable.village_kokosy_150;
                break;
            case "НеваДа":
                res = R.drawable.village_neva_da_150;
                break;
            case "Сосновый пляж":
                res = R.drawable.village_sosnovaya_buhta_150;
                break;
            case "Заводные Ёлки":
                res = R.drawable.village_zavodnye_elki_150;
                break;
            case "Тишь да Гладь":
                res = R.drawable.village_tish_da_glad_150;
                break;
            case "Крокусы":
                res = R.drawable.krokusy_logo;
                break;
        }
        return res;
    }

    /**
     * Without extras it returns false; otherwise every extra is logged and it returns true. When
     * fcm_notification_screen is present, its id, screen and vid go into
     * AppData.shared.FCMgotoPage and intentFlag is set; a missing id or vid reads as 0 from
     * getInt.
     */
    private boolean parseIntent() {
        Log.i("islog", "main_activity.PARSE INTENT ------>");
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if (b == null) {
            Log.i("islog", "main Bundle is NULL");
            return false;
        }
        for (String key : b.keySet()) {
            Log.i("islog", key + "=" + b.get(key));
        }
        if (b.keySet().contains("fcm_notification_screen")) {
            AppData.shared.FCMgotoPage = new FCMGoToPageData(b.getInt("fcm_notification_id"), b.getInt("fcm_notification_screen"), b.getInt("fcm_notification_vid"));
            intentFlag = true;
        }
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Copies the incoming configuration with fontScale fixed at 1.0, so the system font size
        // setting does not scale this activity's text; the override is applied before
        // super.attachBaseContext, ahead of any resource access.
        Configuration overrideConfiguration = new Configuration(
                newBase.getResources().getConfiguration()
        );
        overrideConfiguration.fontScale = 1.0f;
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(newBase);
    }}
