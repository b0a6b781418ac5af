/*
 * Offers three entry paths. Existing students go to LoginActivity, new registrations open the
 * online registration page in a browser, and applicants go to NewAdmissionLoginActivity to follow
 * their application. None of the handlers call finish, so returning from any target lands back
 * here.
 */
package com.quaradex.parent;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.retrofit.NDKFiles;

public class SelectLoginActivity extends BaseActivity {
    
    RelativeLayout existingStudentLayout;
    RelativeLayout newAdmissionLayout;
    RelativeLayout admissionLoginLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_login);
        
        existingStudentLayout = findViewById(R.id.rel_existing_student);
        newAdmissionLayout = findViewById(R.id.rel_new_admission);
        admissionLoginLayout = findViewById(R.id.rel_admission_login);
        
        existingStudentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectLoginActivity.this, LoginActivity.class));
            }
        });
        
        newAdmissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(NDKFiles.getBaseUrl()+"registration"));
                // The registration URL is sent to the com.android.chrome package when it is
                // installed. Otherwise a chooser lists every app that can view it. The address is
                // built the same way RegistrationWebActivity builds its page address.
                if (isPackageInstalled("com.android.chrome", getPackageManager())) {
                    intent.setPackage("com.android.chrome");
                    startActivity(intent);
                } else {
                    startActivity(Intent.createChooser(intent, "Open with..."));
                }
            }
        });

        admissionLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applicants sign in with their registration number to follow their application.
                startActivity(new Intent(SelectLoginActivity.this, NewAdmissionLoginActivity.class));
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, so catching
     * it is the not-installed result. Flag 0 asks for no extra package details.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
