/*
 * Hosts a four-page ViewPager that is kept in step with a RadioGroup of tabs. Selecting a page
 * checks the radio button at the same index, and checking a button moves the pager to that
 * button's index. loadData builds the pages in a fixed order: main, evidence, recharge, then user.
 * Other code relies on these positions; for example, a permission grant casts fragments.get(0) to
 * MainFragment. The activity also sends the device push token, compares the installed version with
 * the server's and offers an update dialog, and forwards activity results to the user fragment.
 * Exiting takes two back presses less than 800 ms apart.
 */
package com.welrobex.ezl.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.OnClick;

import com.welrobex.ezl.R;
import com.welrobex.ezl.ScsApplication;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.PlatformMessage;
import com.welrobex.ezl.ui.fragment.EvidenceTabFragment;
import com.welrobex.ezl.ui.fragment.RechargeFragment;
import com.welrobex.ezl.ui.usercenter.UserFragment;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.utils.ActivityStack;
import com.welrobex.ezl.adapter.TabFragmentAdapter;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements com.fastaccess.permission.base.callback.OnPermissionCallback {
    
    /**
     * Null until loadData runs. The listeners below dereference these fields.
     */
    private ViewPager viewPager;
    private RadioGroup tabGroup;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    private UserFragment userFragment;    
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        
        @Override
        public void onPageSelected(int position) {
           // Assumes the radio child at each index matches the page at that index. Checking the
           // button fires checkedChangeListener, which sets the pager back to this same position.
           RadioButton radioButton = (RadioButton) tabGroup.getChildAt(position);
           radioButton.setChecked(true);
        }
        
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            
        }
        
        @Override
        public void onPageScrollStateChanged(int arg0) {
            
        }
    }; 
    private android.widget.RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the checked id to its child index by a linear search. For example, if the third
            // button is checked, the pager moves to page 2 (RechargeFragment). If no child
            // matches, such as when the checked id is -1 after the group is cleared, the pager
            // does not move.
            for(int i = 0 ; i < group.getChildCount() ; i++) {
                if(group.getChildAt(i).getId() == checkedId) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    };
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
    
    @Override
    public void loadData(){
       
        userFragment = new UserFragment();
        EvidenceTabFragment evidenceTabFragment = new EvidenceTabFragment();
        viewPager = findViewById(R.id.fragment_vp);
        tabGroup = findViewById(R.id.tabs_rg);
        // The order of the adds fixes the page indices that the tab buttons and
        // onPermissionGranted rely on.
        fragments = new ArrayList<Fragment>(4);
        fragments.add(new MainFragment(this));
        fragments.add(evidenceTabFragment);
        fragments.add(new RechargeFragment(this));
        fragments.add(userFragment);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of three keeps every page alive, so switching tabs never
        // destroys a fragment's state.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabGroup.setOnCheckedChangeListener(checkedChangeListener);
    }
    
    /**
     * Sends ScsApplication.deviceToken under the key "token". The call runs off the main thread
     * and reports back on it, and the subscription ends when the activity is destroyed. The
     * outcome is only logged, and failures are ignored.
     */
    void registerPushToken() {
        Request request = new Request();
        request.put("token", ScsApplication.deviceToken);
        UserApi.forPush(request.getRequest()).compose(RxTransformers.ioToMain()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiSubscriber<ApiResponse<EmptyData>>(){

            @Override
            public void onSuccess(ApiResponse<EmptyData> resp) {
                if (resp.isSuccess()) {
                    timber.log.Timber.i("Push Reg Suc");                    
                } else {
                    timber.log.Timber.i("Push Reg Fail");
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                
            }            
            
        });
    }
    
    @OnClick(R.id.contact_tab)
    void lauchRecharge() {
        navigateTo(RechargeActivity.class);
    }
    
    /**
     * Reads the installed versionName, then requests the platform message on an io thread and
     * handles the reply on the main thread. An exception from the package lookup is caught and
     * printed.
     */
    private void checkVersion(){      
        PackageManager manager = this.getPackageManager();     
        try  {    
              String versionName = manager.getPackageInfo(this.getPackageName(),0).versionName;
              UserApi.checkVersion(new Request().getRequest())
              .subscribeOn(Schedulers.io())
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new ApiSubscriber<ApiResponse<PlatformMessage>>(){

                @Override
                public void onSuccess(ApiResponse<PlatformMessage> resp) {
                    if (resp.isSuccess()) {
                        PlatformMessage platformMessage = resp.getData();
                        System.out.println(platformMessage.getAndroid());
                        // Any difference in the strings counts as an update, not only a newer
                        // version. For example, an installed "1.2" against a server "1.2.0" shows
                        // the dialog.
                        if (!versionName.equals(platformMessage.getAndroid())) {
                            showUpdateDialog(platformMessage.getAndroidMsg());
                        }       
                    }
                }

                @Override
                public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                  
                }
            
              }); 
            }catch (Exception e){    
                e.printStackTrace();
            }
        }
    
    /**
     * The negative button only dismisses the dialog. The positive button opens the download
     * address through an ACTION_VIEW intent, leaving the system to pick a handler.
     */
    private void showUpdateDialog(String versionMessage) {  
        AlertDialog.Builder builder = new AlertDialog.Builder(this);         
        builder.setTitle("新版本").setMessage(versionMessage).setNegativeButton("以后", null).setPositiveButton("更新",  
                (dialog, which) -> {    
                    Intent intent = new Intent();    
                    intent.setAction(Intent.ACTION_VIEW);    
                    // 新包的下载路径    
                    Uri url = Uri.parse("https://update.example/app.apk");    
                    intent.setData(url);    
                    startActivity(intent);    
            })
        .show();  
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to userFragment, whatever the request code. userFragment must
        // already have been created in loadData.
        userFragment.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Time elapsed since the previous back press. On the first press lastBackPressTime is 0,
        // so the gap is huge and only the toast shows. With presses at 1000 ms and 1500 ms, the
        // gap is 500, which is below 800, so every stacked activity finishes and the process
        // exits.
        long time = System.currentTimeMillis() - lastBackPressTime;
        if (time < 800) {
          ActivityStack.getInstance().finishAll();
          finish();
          System.exit(0);
        } else {
          showToast("再点一次退出应用");
        }
        // Updated on every press, so a third press is timed from the second one.
        lastBackPressTime = System.currentTimeMillis();
        // Consumes the back key so the default handling does not close the activity on a single
        // press.
        return true;
      }
      return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to PermissionHelper, which calls the matching OnPermissionCallback
        // method below.
        com.fastaccess.permission.base.PermissionHelper.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        // Relies on page 0 being the MainFragment added in loadData.
        MainFragment mf = (MainFragment) fragments.get(0);
        mf.refreshLocation();
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {

    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionName) {

    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {

    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {

    }
    
    /**
     * Starting at 0 means the first back press can never count as the second of a pair.
     */
    long lastBackPressTime = 0;
}
