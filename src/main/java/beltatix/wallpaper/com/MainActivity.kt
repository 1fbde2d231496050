/*
 * Builds a three-column grid of wallpaper thumbnails and opens DetailActivity for the tapped one.
 * The adapter turns each generated name into a resource id and calls back onClickItem, which
 * forwards that id under INTENT_IMAGE.
 */
package beltatix.wallpaper.com

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() , WallpaperAdapter.OnItemClickListener{

    companion object{
        /**
         * Key shared with DetailActivity, which reads the value back as an Int.
         */
        val  INTENT_IMAGE = "uri_image"
    }

    // Count of names generated; each name must match a mipmap resource or its id resolves to 0.
    val MAX_LEN = 45

    override fun onClickItem(rsImage: Int) {
        var intent = Intent(this, DetailActivity::class.java)
        intent.putExtra(INTENT_IMAGE, rsImage)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Names of the bundled wallpaper resources (need_for_speed_1 .. need_for_speed_MAX_LEN)
        var arr = mutableListOf<String>()
        for (i in 1..MAX_LEN){
            arr.add("need_for_speed_$i")
        }
        var wallpaperAdapter = WallpaperAdapter(this,arr, this)
        rvItem.layoutManager = GridLayoutManager(this, 3)
        rvItem.adapter = wallpaperAdapter
    }
}
