/*
 * Sets up the activity. onCreate shows the layout, starts the Mobile Ads SDK with a listener that
 * logs each adapter's status, records whether the external-storage read and write permissions are
 * held, and registers a network callback. The permission and network results go into shared
 * Variables flags. onRequestPermissionsResult updates the storage flags later, and onDestroy
 * unregisters the callback that onCreate kept in networkCallback.
 */
package com.obviro.statuses.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.zzaae
import com.google.android.gms.internal.ads.zzaaq
import com.google.android.gms.internal.ads.zzabf
import com.google.android.gms.internal.ads.zzand
import com.google.android.gms.internal.ads.zzanj
import com.google.android.gms.internal.ads.zzayr
import com.google.android.gms.internal.ads.zzwq
import com.google.android.gms.internal.ads.zzxw
import com.google.android.gms.internal.ads.zzzd
import com.google.android.gms.internal.ads.zzzf
import com.google.android.gms.internal.ads.zzzg
import com.google.android.gms.internal.ads.zzzi
import com.obviro.statuses.R
import com.obviro.statuses.common.Variables

class MainActivity : AppCompatActivity() {
    // Unregistered when the activity is destroyed, so a recreated activity holds the only one.
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val binding: ViewDataBinding = DataBindingUtil.bindToAddedViews(null, contentView, 0, R.layout.activity_main)

        // Logs each adapter's description and latency; status!! throws NullPointerException if the
        // map holds null for a key.
        val initializationListener = OnInitializationCompleteListener { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status!!.description, status.latency))
            }
        }

        // Mobile Ads SDK initialization, reporting to the listener above
        val settingManager = zzzd.zzrb()
        // Under the lock, a set zzcke only queues the listener in zzckb. A set zzzi calls it at
        // once with the stored initializationStatus. Otherwise this call sets zzcke, queues the
        // listener and runs the steps below.
        synchronized(settingManager.lock) {
            if (settingManager.zzcke) {
                zzzd.zzrb().zzckb.add(initializationListener)
            } else if (settingManager.zzzi) {
                initializationListener.onInitializationComplete(settingManager.initializationStatus)
            } else {
                // Set before any step that can throw, so a later call that finds it set only
                // queues its listener.
                settingManager.zzcke = true
                zzzd.zzrb().zzckb.add(initializationListener)
                try {
                    if (zzand.zzdks == null) {
                        zzand.zzdks = zzand()
                    }
                    zzand.zzdks.zzc(this, null)
                    settingManager.zzg(this)
                    settingManager.zzckd.zza(settingManager.zza(null))
                    settingManager.zzckd.zza(zzanj())
                    settingManager.zzckd.initialize()
                    val manager: zzxw = settingManager.zzckd
                    val initializationCallback = zzzg(settingManager, this)
                    manager.zza(null, ObjectWrapper(initializationCallback))
                    val requestConfiguration: RequestConfiguration = settingManager.zzckg
                    // When zzadl and zzadm are both -1, the configuration is not sent. A
                    // RemoteException while sending it is only logged, so the remaining steps
                    // still run.
                    if (requestConfiguration.zzadl != -1 || requestConfiguration.zzadm != -1) {
                        try {
                            settingManager.zzckd.zza(zzaae(requestConfiguration))
                        } catch (e: RemoteException) {
                            g.b.b.a.c.a.zzc("Unable to set request configuration parcel.", e)
                        }
                    }
                    zzabf.initialize(this)
                    val initializationFlag: zzaaq<Boolean> = zzabf.zzcuy
                    // Runs only when the flag check is false and versionString does not end in
                    // "0"; the listener is then handed to zzzf, which is posted to zzayr.zzzz.
                    if (!zzwq.zzciw.zzcjc.zzd(initializationFlag) && !settingManager.versionString.endsWith("0")) {
                        g.b.b.a.c.a.zzey("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        settingManager.zzckh = zzzi(settingManager)
                        zzayr.zzzz.post(zzzf(settingManager, initializationListener))
                    }
                } catch (e: RemoteException) {
                    g.b.b.a.c.a.zzd("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        // The grant is read again on every onCreate, so each flag also turns false if the
        // permission was revoked in the meantime.
        val readExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        Variables.permissionReadExternalStorageStatus = readExternalStorage == PackageManager.PERMISSION_GRANTED

        val writeExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Variables.permissionWriteExternalStorageStatus = writeExternalStorage == PackageManager.PERMISSION_GRANTED

        (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(NetworkRequest.Builder().build(), object :
            ConnectivityManager.NetworkCallback() {
            // The request has no capability filters, so any network counts. The flag stays true
            // while any reported network is still up.
            val available = HashSet<Network>()

            // onAvailable may repeat for a network already in the set; the HashSet keeps one copy,
            // so a single onLost still removes it.
            override fun onAvailable(network: Network) {
                available.add(network)
                Variables.isNetworkConnected = true
            }

            override fun onLost(network: Network) {
                available.remove(network)
                Variables.isNetworkConnected = available.isNotEmpty()
            }
        }.also { networkCallback = it })

    }

    override fun onDestroy() {
        // networkCallback was assigned while the argument was built, before
        // registerNetworkCallback ran. It is unregistered through the application's
        // ConnectivityManager, as at registration, and nothing happens when it is null.
        networkCallback?.let { (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        super.onDestroy()
    }

    /**
     * Request code 0 maps to the read flag and 1 to the write flag, and this method only ever sets
     * them true. A grant returns early. A denial or an empty result for either code falls through
     * to the toast, and any other code returns with no message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            0 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Variables.permissionReadExternalStorageStatus = true
                return
            }
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Variables.permissionWriteExternalStorageStatus = true
                return
            }
            else -> return
        }
        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
    }

}
