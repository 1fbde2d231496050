/*
 * Shows one wallpaper full screen and, after the user confirms, sets it as the device wallpaper.
 * onCreate reads a resource id from the launching intent into rsImage, and Glide displays it.
 * Tapping the bottom bar opens a yes/no dialog whose positive button passes the same rsImage to
 * setWallpaper. setWallpaper applies it on a background thread and reports success back on the UI
 * thread.
 */
package beltatix.wallpaper.com

import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_detail.*

class DetailActivity : AppCompatActivity() {

    private var handler: Handler?=null
    private var dialog: ProgressDialog?=null
    private var alertDialog : AlertDialog? = null
    // Resource id taken from the intent; it stays 0 when the intent has no extras, and then no
    // image is loaded.
    private var rsImage : Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_detail)
        // Must come after setContentView, because setImage writes into imvFullScreen from the
        // inflated layout.
        getIntentValue()
        rlBottom.setOnClickListener { setGallery() }
    }

    private fun setImage() {
        Glide.with(this).load(rsImage).into(imvFullScreen)
    }

    private fun getIntentValue() {
        var bundle = intent.extras
        if (bundle != null) {
            // getInt yields 0 if the key is absent.
            rsImage = bundle.getInt(MainActivity.INTENT_IMAGE)
            setImage()
        }
    }

   fun setGallery(){
       // On API 21 and later the dialog uses the platform Material alert theme; older versions
       // fall back to the activity theme.
       var builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
       } else {
           AlertDialog.Builder(this)
       }
       alertDialog = builder.setTitle("Wallapper")
           .setMessage("Are you sure want to change Desktop mobile?")
           .setPositiveButton(android.R.string.yes,
               DialogInterface.OnClickListener { dialog, which ->

                   runOnUiThread { Toast.makeText(this,"Wait.... many second", Toast.LENGTH_LONG).show() }
                   // alertDialog is assigned from show() below before any button can be tapped, so
                   // it is set by the time this runs.
                   alertDialog?.dismiss()
                   setWallpaper(rsImage)
               })
           .setNegativeButton(android.R.string.no) { dialog, which -> dialog.cancel() }
           .setIcon(android.R.drawable.ic_dialog_alert)
           .show()
   }

    fun setWallpaper(imageDrawable : Int){
        Thread {
            // The drawable is cast to BitmapDrawable, so the resource must be a bitmap or the cast
            // throws on this worker thread.
            WallpaperManager.getInstance(this).setBitmap((getResources().getDrawable(imageDrawable) as BitmapDrawable).bitmap)
            // Toasts are shown from the UI thread, hence runOnUiThread from the worker.
            runOnUiThread { Toast.makeText(this,"WallPapper Change Success", Toast.LENGTH_LONG).show() }
        }.start()
    }

}
