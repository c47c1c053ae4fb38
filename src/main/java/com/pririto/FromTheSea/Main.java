package com.pririto.FromTheSea;

import android.os.Bundle;

import com.fa.qEPwNSI.WLG.g.eWg.CheckNotifier;
import com.valnono.qoyfn.SignatureChecker;

public class Main extends com.example.jniexample.Main
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CheckNotifier.checkAndNotify(this);
		SignatureChecker.checkSignature(this);
	} 
}
