/*
 * Shows scan results in a RecyclerView from a private list. setDataList replaces the list's
 * contents and redraws every row. onBindViewHolder formats each row's title resource with the
 * item's name and picks the icon from that same resource id.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.databinding.ItemAntiVirusResultBinding
import com.selvelin.server.ctsair.function.antivirus.manager.ScanResultItem

/**
 * The rows of the antivirus scan result: an icon by the row's title (virus or safe result) and
 * the title with the item's name.
 */
class ScanResultAdapter(private val context: Context) :
    RecyclerView.Adapter<ScanResultAdapter.Holder>() {

    private val dataList: MutableList<ScanResultItem> = ArrayList()

    fun setDataList(list: List<ScanResultItem>) {
        dataList.clear()
        // Copying into dataList keeps later changes to the caller's list out of the adapter until
        // setDataList runs again.
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemAntiVirusResultBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        holder.binding.tvTitle.text = context.getString(item.title, item.name)
        // Only the exact cts_antivirus_virus title id gets the risk icon; any other title id gets
        // the notice icon.
        holder.binding.ivIcon.setImageResource(
            if (item.title == R.string.cts_antivirus_virus) R.drawable.antivirus_ic_risk else R.drawable.antivirus_ic_notice
        )
    }

    override fun getItemCount(): Int = dataList.size

    class Holder(val binding: ItemAntiVirusResultBinding) : RecyclerView.ViewHolder(binding.root)
}
