package com.example.jniexample;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.Zip;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.StringTokenizer;

public abstract class Main extends LoaderActivity
{
	protected Main()
	{
	}
	
   

	public boolean m_got_native_message;
	public String  m_got_native_str;
	public String  m_googleAccount;
	public int     m_is_tablet;
	private boolean shouldTransition;
    public static Main m_Activity;
    static int _1sec = 0;

	private void timer_1sec() 
	{
		_1sec++;
		if(m_got_native_message) 
		{
			 parseNativeMessage(m_got_native_str);
			 m_got_native_message=false;
		}
	}

	String GetDeviceInfo()
	{
		return Build.MODEL+"/"+Build.DEVICE+"/"+Build.PRODUCT;
	}
	String GetGooglePlayEmail()
	{
		try
		{
			AccountManager accountManager = AccountManager.get(m_Activity);
			if (accountManager == null)
                return "noname";
			Account[] accounts = accountManager.getAccounts();

			if (accounts == null)
                return "noname";

			for (Account account : accounts)
			{
				if(account == null) continue;
				if(account.type.equals("com.google"))
					return account.name;
			}
			return "noname";
		}
		catch (Exception e)
		{
			return "noname";
		}
	}
	String GetGooglePlayEmailFull()
	{
		String ret;
		try
		{
			AccountManager accountManager = AccountManager.get(m_Activity);
			if (accountManager == null)
				return "noname";
			Account[] accounts = accountManager.getAccounts();

			if (accounts == null)
				return "noname";

			ret="";
			for (Account account : accounts)
			{
				if(account == null) continue;
				ret+="/"+account.name;
			}
			return ret;
		}
		catch (Exception e)
		{
			return "noname";
		}
	}
	
	public void GotoWebSite(String s)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
		    m_Activity.startActivity(intent);
		}
		catch (Exception e)
		{
    	}
	} 
	
	public String Native2Java(String str)
	{
		String ret;

		if(true==str.equals("googleAccount"))
		{
			ret=m_googleAccount;
		}
		else
		if(true==str.equals("IsTablet"))
		{
			if(m_is_tablet==1) 	ret="true"; 
			else ret="false";
		}
		else
		{
			// handled later by the timer
			m_got_native_str=str;
			m_got_native_message=true;
			ret=str;
		}
		return ret;
	}
	
	public byte[] Native2Java_Bytes(byte[] abBuffers)
	{
		byte[] abData = new byte[10];
		 
		System.arraycopy(abBuffers, 0, abData, 0, 10);
		 
		for(int i = 0; i < 10; i++)
		{
			abData[i]++;
		}
		 
		return abData;	
	}	
	
	public void ShareSNS(String str)
	{
		try 
		{
			Intent share = new Intent(Intent.ACTION_SEND); 
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, "");
			share.putExtra(Intent.EXTRA_TEXT, str +" - https://play.google.com/store/apps/details?id=com.pririto.FromTheSea");
			m_Activity.startActivity(Intent.createChooser(share, "FROM THE SEA"));
		} 
		catch (Exception e) 
		{
		}
	}

	String f2string(float f)
	{
		return Float.toString(f);
	}
	String i2string(int i)
	{
		return Integer.toString(i);
	}
	String l2string(long i)
	{
		return Long.toString(i);
	}
	float string2f(String s)
	{
		float a=0;
		try { a=Float.valueOf(s);} catch (Exception e) { }
		return a;
	}
	int string2i(String s)
	{
		int a=0;
		try { a=Integer.valueOf(s);} catch (Exception e) { }
		return a;
	}
	protected int is_tablet()
	{
		double screenShortSideInches=Math.min(m_Activity.getResources().getDisplayMetrics().widthPixels, m_Activity.getResources().getDisplayMetrics().heightPixels)/ m_Activity.getResources().getDisplayMetrics().densityDpi;
		if(screenShortSideInches > 2.0f) return 1;
		return 0;
	}
	
 	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		timer_handler.removeMessages(0);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
//====================================Timer========================================================================
	private Handler timer_handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
	    	timer_1sec();
	    	timer_handler.sendEmptyMessageDelayed(0, 1000);
	    }
	};
	protected void parseNativeMessage(String msg)
	{

		String[] aaWord={"0","0","0","0","0","0","0","0","0","0"};
		StringTokenizer st = new StringTokenizer(msg,"/");
		int i=0;
		while (st.hasMoreTokens())
		{
			aaWord[i]= st.nextToken();
			if(true==aaWord[i].equals("eof")) break;
			i++;
			if(i>=10) break;
		}
		if(i>0)
		{
			if(true==aaWord[0].equals("googlePlayEstimate"))
			{
				try
				{
					Intent goMarket=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.pririto.FromTheSea"));
					m_Activity.startActivity(goMarket);
				} catch (Exception e) {}
			}
			
			if(true==aaWord[0].equals("GotoSkyAssault"))
			{
				try
				{
					Intent goMarket=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.pririto.skyassault"));
					m_Activity.startActivity(goMarket);
				} catch (Exception e) {}
			}
			
			if(true==aaWord[0].equals("GotoBloodCopter"))
			{
				try
				{
					Intent goMarket=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.pririto.BloodCopter"));
					m_Activity.startActivity(goMarket);
				} catch (Exception e) {}
			}
		}
	}
//====================================== LIFE CYCLE ===================================================================================================
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
        Zip.copySave(this);

		super.onCreate(savedInstanceState);
        m_Activity=this;

        m_googleAccount=GetGooglePlayEmailFull();
		m_is_tablet=is_tablet();
		m_got_native_message = false;   
		m_got_native_str="eof";     

	    timer_handler.sendEmptyMessage(0); // start timer handler

	}
	
}
