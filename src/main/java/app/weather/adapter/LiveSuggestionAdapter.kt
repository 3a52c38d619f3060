/*
 * Adapts life-suggestion entries to RecyclerView rows. updateData replaces the list and rebinds
 * everything. Each holder caches the entity it last bound. A row click passes ClickFilter, then
 * reaches the optional listener together with the row position and that entity.
 */
package app.weather.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemLiveSuggestionBinding
import com.selvelin.server.ctsair.util.AqiLevelTable
import com.selvelin.server.ctsair.util.ClickFilter
import nano.Weather.LMLiveSuggestionEntity

class LiveSuggestionAdapter(context: Context) :
    RecyclerView.Adapter<LiveSuggestionAdapter.LiveSuggestionViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val suggestions = mutableListOf<LMLiveSuggestionEntity>()
    /**
     * Clicks are dropped until setListener is called.
     */
    private var listener: LifeIndexAdapterListener? = null

    override fun onBindViewHolder(holder: LiveSuggestionViewHolder, position: Int) {
        if (position >= suggestions.size) {
            return
        }

        val data = suggestions[position]
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveSuggestionViewHolder {
        val binding = DataBindingUtil.inflate<ItemLiveSuggestionBinding>(
            inflater,
            R.layout.item_live_suggestion,
            parent,
            false
        )
        return LiveSuggestionViewHolder(
            binding
        )
    }

    @MainThread
    fun updateData(dataList: List<LMLiveSuggestionEntity>) {
        suggestions.clear()
        suggestions.addAll(dataList)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = suggestions.size

    fun setListener(listener: LifeIndexAdapterListener) {
        this.listener = listener
    }

    inner class LiveSuggestionViewHolder(private val binding: ItemLiveSuggestionBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        /**
         * Null until the first bind, so a click on a holder that has never been bound is ignored.
         */
        private var entity: LMLiveSuggestionEntity? = null

        init {
            // Set once per holder at creation rather than in bind, so recycling never stacks
            // listeners.
            itemView.setOnClickListener { onItemClick(this, this@LiveSuggestionAdapter, it) }
        }

        private fun onItemClick(
            viewHolder: LiveSuggestionViewHolder,
            liveSuggestionAdapter: LiveSuggestionAdapter,
            view: View?
        ) {
            if (!ClickFilter.isValidClick()) { // 多次点重复点击处理
                return
            }

            viewHolder.entity ?: return
            // adapterPosition is the row's current place in the adapter and can be
            // RecyclerView.NO_POSITION (-1) while an update is pending.
            liveSuggestionAdapter.listener?.onItemClick(viewHolder.adapterPosition, viewHolder.entity!!)
        }

        fun bind(dataInfo: LMLiveSuggestionEntity) {
            entity = dataInfo
            // The icon and the description are looked up from the whole entity; the title comes
            // straight from it.
            binding.ivIcon.setImageResource(AqiLevelTable.getSuggestionIcon(dataInfo))
            binding.tvTitle.text = dataInfo.title
            binding.tvDesc.text = AqiLevelTable.getSuggestionDesc(dataInfo)
        }
    }
}
