package com.valnono.qoyfn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureChecker {
    // Exits the process after a random delay when the signing certificate does not match.
    public static void checkSignature(Context context) {
        Signature[] signatures = null;
        try {
            signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {}
        if(signatures != null) if (signatures[0] != null) {
            String signHashStr = signatures[0].toCharsString();
            if (signHashStr != null)
                if(signHashStr.hashCode() != Integer.valueOf("1064545897"))
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    }, (2 + new Random().nextInt(5)) * 1000);
        }
    }
}
