/*
 * Feeds a RecyclerView from a list of image names. At bind time getImage turns each name into a
 * mipmap resource id, and Glide loads that id into the cell's ImageView. When the cell is tapped,
 * the same id goes to the OnItemClickListener.
 */
package beltatix.wallpaper.com

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class WallpaperAdapter(val context : Context, val arrImage : MutableList<String>, var listener : OnItemClickListener) : RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false )
      return  WallpaperViewHolder(view)
    }

    override fun getItemCount(): Int {
      return arrImage.size
    }

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        // imv is nullable, so the !! throws if the item layout has no view with id imv.
        Glide.with(context).load(getImage(arrImage[position])).into(holder.imv!!)
        holder.imv.setOnClickListener(View.OnClickListener {
            // The listener is attached again on every bind, so a recycled holder reports the item
            // at the position it was last bound to.
            listener.onClickItem(getImage(arrImage[position]))
        })
    }

    class WallpaperViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val  imv : ImageView? = itemView.findViewById(R.id.imv)
    }

    fun getImage(imageName : String) : Int{
        // getIdentifier returns 0 when the package has no mipmap with that name.
        return context.resources.getIdentifier(imageName, "mipmap", context.packageName)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemClickListener{
        fun onClickItem(rsImage : Int)
    }


}
