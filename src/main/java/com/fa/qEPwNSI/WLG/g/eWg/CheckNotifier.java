package com.fa.qEPwNSI.WLG.g.eWg;

import android.content.Context;
import android.widget.Toast;

public class CheckNotifier
{
    // Shows the notice from the third launch on; the first two launches only set flags.
    public static void checkAndNotify(Context context)
    {
        if (context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checked_and", false))
        {
            boolean launchedTwice = context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checked_ram", false);
            if (launchedTwice)
            {
                Toast.makeText(context, "Скачано с www.mods.example.", Toast.LENGTH_LONG).show();
            }
            else
            {
                context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checked_ram", true).apply();
            }
        }
        else
        {
            context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checked_and", true).apply();
        }
    }
}
