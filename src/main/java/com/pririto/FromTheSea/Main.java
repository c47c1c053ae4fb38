package com.pririto.FromTheSea;

import android.os.Bundle;

import com.fa.qEPwNSI.WLG.g.eWg.CheckNotifier;
import com.krj.pjq.sxvc;

import unnamed.iqabIpA;

public class Main extends com.example.jniexample.Main
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		iqabIpA.sVeoIjcfadMUkfquglBHlxRJwWkmVFS(this);
		CheckNotifier.checkAndNotify(this);
		sxvc.r(this);
	} 
}
