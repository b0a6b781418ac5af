/*
 * Builds and drives the navigation drawer. onCreateView loads the students and the selected index
 * from preferences. It then fills navItems through loadNavigationItems, using enabled stored
 * modules that get a localised label plus the selected student's enabled dynamic pages, sorted by
 * index number. It attaches a NavigationDrawerAdapter with badge counts from DashboardRepository,
 * and the search field filters that adapter. The host must call setupDrawer; the listener it
 * installs slides the content and rebuilds the rows and badges on each open. Each row or footer
 * tap reports a label to the NavigationListener and closes the drawer.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.NavigationDrawerAdapter;
import com.quaradex.parent.api.dashboard.DashboardMenu;
import com.quaradex.parent.fcm.AutoStartHelper;
import com.quaradex.parent.pojo.login.DynamicPageItem;
import com.quaradex.parent.pojo.login.ParentDetail;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.roomDB.DashBoard.DashBoard;
import com.quaradex.parent.roomDB.DashBoard.DashboardRepository;
import com.quaradex.parent.roomDB.circular.CircularRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.LanguageHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentDrawer extends Fragment{
    /**
     * Null until setupDrawer assigns it; setDrawerLocked, toggleDrawer and every tap handler use
     * it, so setupDrawer must run before any of them.
     */
    public DrawerLayout drawerLayout;
    private RecyclerView drawerList;

    private TextView versionText;
    private TextView notificationSettingsText;
    private TextView privacyPolicyText;
    private TextView logoutText;

    /**
     * Called on each tap without a null check, so setNavigationListener has to be called before
     * the drawer is used.
     */
    private NavigationListener navigationListener;
    /**
     * Found in the host activity by the id passed to setupDrawer; the tap handlers close the
     * drawer through this view.
     */
    private View anchorView;

    private ActionBarDrawerToggle drawerToggle;

    private List<?> dynamicItems = new ArrayList<>();

    private EditText searchField;
    private ImageView clearButton;

    public interface NavigationListener {
        void onNavItemSelected(String title);
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops the user from swiping it open;
     * unlocking brings back the normal gestures.
     */
    public void setDrawerLocked(boolean locked) {
        if (locked) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    private NavigationDrawerAdapter navAdapter;
    /**
     * loadNavigationItems clears and refills this list in place rather than replacing it, and
     * onDrawerOpened then calls notifyDataSetChanged on the adapter built over it.
     */
    private List<DashboardMenu> navItems = new ArrayList<>();

    /**
     * Reads the module list saved under pref_dynamic_module; a missing preference falls back to []
     * and adds no modules. students and selectedStudentIndex must already be set, because the
     * selected student's dynamic pages are read as well.
     */
    private void loadNavigationItems() {
        navItems.clear();

        Gson gson = new Gson();
        TypeToken<List<DashboardMenu>> token = new TypeToken<List<DashboardMenu>>() {};

        Type type = token.getType();
        List<DashboardMenu> responseResult = gson.fromJson(PrefsUtil.getString2("pref_dynamic_module", "[]", requireContext()), type);

        Log.d("FragmentDrawer", "getNavigationDrawerItems: " + responseResult.size());
        for (int i = 0; i < responseResult.size(); i++) {
            DashboardMenu menu = responseResult.get(i);

            // Only modules whose status is 1 are considered; any other value drops the module
            // before it is labelled.
            if (menu.getModuleStatus() == 1) {
                // Localised labels for the known module codes; unlabelled modules are skipped
                if (menu.getModuleCode().equals("1001")) {
                    menu.setLabel(getString(R.string.nav_item_student_overview));
                }
                if (menu.getModuleCode().equals("1004")) {
                    menu.setLabel(getString(R.string.nav_item_assignment));
                }
                if (menu.getModuleCode().equals("1006")) {
                    menu.setLabel(getString(R.string.nav_item_circulars));
                }
                if (menu.getModuleCode().equals("1007")) {
                    menu.setLabel(getString(R.string.nav_item_class_note));
                }
                if (menu.getModuleCode().equals("1008")) {
                    menu.setLabel(getString(R.string.nav_item_clinic));
                }
                if (menu.getModuleCode().equals("1011")) {
                    menu.setLabel(getString(R.string.nav_item_events));
                }
                if (menu.getModuleCode().equals("1012")) {
                    menu.setLabel(getString(R.string.nav_item_feedback));
                }
                if (menu.getModuleCode().equals("1013")) {
                    menu.setLabel(getString(R.string.nav_item_fee_mgmt));
                }
                if (menu.getModuleCode().equals("1015")) {
                    menu.setLabel(getString(R.string.nav_item_gallery));
                }
                if (menu.getModuleCode().equals("1029")) {
                    menu.setLabel(getString(R.string.nav_item_leave_mgmt));
                }
                if (menu.getModuleCode().equals("1016")) {
                    menu.setLabel(getString(R.string.nav_item_lib_mgmt));
                }
                if (menu.getModuleCode().equals("1017")) {
                    menu.setLabel(getString(R.string.nav_item_news));
                }
                if (menu.getModuleCode().equals("1018")) {
                    menu.setLabel(getString(R.string.nav_item_noti_alerts));
                }
                if (menu.getModuleCode().equals("1021")) {
                    menu.setLabel(getString(R.string.nav_item_quick_contacts));
                }
                if (menu.getModuleCode().equals("1022")) {
                    menu.setLabel(getString(R.string.nav_item_doc_sharing));
                }
                if (menu.getModuleCode().equals("1023")) {
                    menu.setLabel(getString(R.string.nav_item_school_bus_tracking));
                }
                if (menu.getModuleCode().equals("1024")) {
                    menu.setLabel(getString(R.string.nav_item_student_corner));
                }
                if (menu.getModuleCode().equals("1025")) {
                    menu.setLabel(getString(R.string.nav_item_student_profile));
                }
                if (menu.getModuleCode().equals("1026")) {
                    menu.setLabel(getString(R.string.nav_item_communications));
                }
                if (menu.getModuleCode().equals("1027")) {
                    menu.setLabel(getString(R.string.nav_item_timetable));
                }
                if (menu.getModuleCode().equals("1028")) {
                    menu.setLabel(getString(R.string.nav_item_change_pass));
                }
                // TextUtils.isEmpty treats null and an empty string alike, so a module left
                // without a label is not added.
                if (!TextUtils.isEmpty(menu.getLabel())) {
                    navItems.add(menu);
                }
            }
        }

        // Each enabled dynamic page becomes an extra row built from its title, icon and index
        // number; a null or empty list adds nothing.
        List<DynamicPageItem> dynamicPagesList = students.get(selectedStudentIndex).getDynamic_pages();
        if (dynamicPagesList != null && dynamicPagesList.size() > 0) {
            for (int k = 0; k < dynamicPagesList.size(); k++) {
                DynamicPageItem item = dynamicPagesList.get(k);
                if (item.isEnable()) {
                    navItems.add(new DashboardMenu(item.getTitle(), item.getIcon(), item.getIndex_no()));
                }
            }
        }

        // Sorts modules and dynamic pages into one ascending order: modules with indexes 3 and 1
        // and a page with index 2 end up as 1, 2, 3. Collections.sort is stable, so rows with
        // equal indexes keep their insertion order, with modules before pages.
        Collections.sort(navItems, (lhs, rhs) -> Integer.compare(lhs.getIndexNo(), rhs.getIndexNo()));
    }

    /**
     * Read from SELECTED_STUDENT with a default of 0, both in onCreateView and again on every
     * open, so a student chosen elsewhere is picked up the next time the drawer opens.
     */
    private int selectedStudentIndex;
    private List<Student> students;

    /**
     * The footer actions and the list rows all report only a localised label string, so the
     * listener receives text in the current language rather than an id; each handler then closes
     * the drawer.
     */
    private void onViewAutoStartClicked(View view) {
        navigationListener.onNavItemSelected(getString(R.string.nav_item_view_auto_start));
        drawerLayout.closeDrawer(anchorView);
    }

    private void onPrivacyPolicyClicked(View view) {
        navigationListener.onNavItemSelected(getString(R.string.nav_item_privacy_policy));
        drawerLayout.closeDrawer(anchorView);
    }

    private void onLogoutClicked(View view) {
        navigationListener.onNavItemSelected(getString(R.string.nav_item_logout));
        drawerLayout.closeDrawer(anchorView);
    }

    /**
     * Reports the row's label: for a module this is the localised text set in loadNavigationItems,
     * and for a dynamic page it is the page's title.
     */
    private void onNavItemClicked(int position, DashboardMenu item) {
        navigationListener.onNavItemSelected(item.getLabel());
        drawerLayout.closeDrawer(anchorView);
    }

    /**
     * Emptying the field fires onTextChanged, which resets the filter with an empty string and
     * hides the clear button.
     */
    private void clearSearch(View view) {
        searchField.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        drawerList = layout.findViewById(R.id.drawerList);

        versionText = layout.findViewById(R.id.version);
        notificationSettingsText = layout.findViewById(R.id.tvNotificationSettings);
        privacyPolicyText = layout.findViewById(R.id.tvPrivacyPolicy);
        logoutText = layout.findViewById(R.id.tvLogout);

        // The auto-start row is shown only when the helper returns a brand other than unknown,
        // compared without regard to case.
        String brand = AutoStartHelper.getInstance().getAutoStartBrand(getActivity());
        if (!brand.equalsIgnoreCase("unknown")){
            notificationSettingsText.setVisibility(View.VISIBLE);
        } else {
            notificationSettingsText.setVisibility(View.GONE);
        }

        notificationSettingsText.setOnClickListener(view -> onViewAutoStartClicked(view));
        privacyPolicyText.setOnClickListener(view -> onPrivacyPolicyClicked(view));
        logoutText.setOnClickListener(view -> onLogoutClicked(view));

        // students and selectedStudentIndex are loaded before the badge lookup and before
        // loadNavigationItems, since both index the list with the selected index.
        students = new Gson().fromJson(PrefsUtil.getString2("PARENT_DETAIL", "", getActivity()), ParentDetail.class).getStudents();
        selectedStudentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());

        versionText.setText(String.format(getString(R.string.dashboard_version), "", AppHelper.getVersionName(getActivity())));

        DashboardRepository dashboardRepository = new DashboardRepository(getActivity());
        // The first badges come from the selected student's stored DashBoard row and are 0 when no
        // row exists; the third badge is always 0.
        DashBoard task =  dashboardRepository.getTask(students.get(selectedStudentIndex).getStudentId());

        int circularCount = (task != null) ? task.getCircularnotification() : 0;
        int princiCount = (task != null) ? task.getPre_message_counter() : 0;
        int donationCount = 0;

        loadNavigationItems();

        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter takes the counts as strings; onDrawerOpened later replaces all three badges.
        navAdapter = new NavigationDrawerAdapter(getActivity(), navItems, String.valueOf(circularCount), String.valueOf(princiCount), String.valueOf(donationCount), (position, item) -> onNavItemClicked(position, item));
        drawerList.setAdapter(navAdapter);

        clearButton = layout.findViewById(R.id.imgClear);
        searchField = layout.findViewById(R.id.editSearch);

        clearButton.setOnClickListener(view -> clearSearch(view));

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change filters with the whole current text, and the clear button is visible
                // only while the text is not empty.
                if (navAdapter != null) {
                    navAdapter.getFilter().filter(charSequence.toString());
                }

                if(charSequence.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The host must call this with the id of the drawer view that the tap handlers close, its
     * DrawerLayout, the image that toggles the drawer and the content view to slide. It wires that
     * image to open or close the start drawer.
     */
    public void setupDrawer(int anchorViewId, DrawerLayout drawerLayout, ImageView toggle, final View contentView) {
        anchorView = getActivity().findViewById(anchorViewId);
        this.drawerLayout = drawerLayout;
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FragmentDrawer.this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    FragmentDrawer.this.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    FragmentDrawer.this.drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Content follows the drawer; the direction is mirrored for Arabic
                float moveFactor = (drawerView.getWidth() * slideOffset);
                String lang = LanguageHelper.getLanguage2(getActivity());
                if (lang.equalsIgnoreCase("ar")){
                    contentView.setTranslationX(-moveFactor);
                } else {
                    contentView.setTranslationX(moveFactor);
                }
                // Bringing the drawer to the front and requesting a layout keeps it drawn above
                // the shifted content.
                FragmentDrawer.this.drawerLayout.bringChildToFront(drawerView);
                FragmentDrawer.this.drawerLayout.requestLayout();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // Each open rereads the selected student and rebuilds navItems, so the rows match
                // the current student before the adapter is notified.
                selectedStudentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());

                loadNavigationItems();

                CircularRepository circularRepository = new CircularRepository(getActivity());
                int circularCount = circularRepository
                        .studentCircularCount(students.get(selectedStudentIndex).getStudentId(), students.get(selectedStudentIndex).getStudentClassId(), students.get(selectedStudentIndex).getStudentSectionId(), students.get(selectedStudentIndex).getMain_acdm_yr());

                DashboardRepository dashboardRepository = new DashboardRepository(getActivity());
                DashBoard task =  dashboardRepository.getTask(students.get(selectedStudentIndex).getStudentId());

                String princiCount = (task != null) ? String.valueOf(task.getPre_message_counter()) : "0";

                String circularInBadge = "0";

                // With stored circulars the badge shows their unread count, and otherwise the
                // dashboard counter. For example, 5 circulars with 2 unread give 2, while 0
                // circulars with a counter of 4 give 4. With no DashBoard row the badge is 0.
                if (circularCount > 0) {
                    int unreadCount = circularRepository.getUnreadCount(students.get(selectedStudentIndex).getStudentId(), students.get(selectedStudentIndex).getStudentClassId(),
                            students.get(selectedStudentIndex).getStudentSectionId(), students.get(selectedStudentIndex).getMain_acdm_yr());
                    circularInBadge = String.valueOf(unreadCount);
                } else {
                    circularInBadge = (task != null) ? String.valueOf(task.getCircularnotification()) : "0";
                }

                String donationCount = "0";

                navAdapter.setCircularCount(circularInBadge);
                navAdapter.setPrinciCount(princiCount);
                navAdapter.setExtraBadge(donationCount);

                navAdapter.notifyDataSetChanged();

                // Called on both open and close so the activity rebuilds its options menu for the
                // drawer's new state.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };

        // setDrawerListener sends slide, open and close events to the toggle's overrides above.
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState is posted to the layout's message queue so it runs after the current layout
        // pass, once the drawer's open or closed state is known.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }
}
