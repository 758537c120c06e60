/*
 * Feeds the hidden jobs into a ListView: the row count comes from hiddenJobs, and each row shows a
 * job's four name lines plus an unhide button. Rows are inflated once, and their
 * HiddenJobViewHolder is stored in the view tag so recycled rows can reuse it. A button tap passes
 * that row's job to the listener. Callers must assign hiddenJobs and then call
 * notifyDataSetChanged, because the base ArrayAdapter list is never filled.
 */
package net.brivovex.modules.job.hidden

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView

import net.brivovex.R
import net.brivovex.core.business.models.v2.Job

class HiddenJobsAdapter( context: Context, private val listener: OnUnhideJobListener) : ArrayAdapter<Job>(context, R.layout.hidden_job_list_item) {
    /**
     * Null reports a count of 0, so the list only asks for items once a list has been assigned.
     */
    var hiddenJobs: List<Job>? = null

    override fun getCount(): Int {
        return hiddenJobs?.count() ?: 0
    }

    override fun getItemId(position: Int): Long {
        return hiddenJobs!![position].jobId
    }

    override fun getItem(position: Int): Job {
        return hiddenJobs!![position]
    }

    /**
     * The ids come from Job.jobId, so the list can keep track of rows across data changes.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.hidden_job_list_item, parent, false)
        }

        val job = getItem(position)

        // A holder is built only for a freshly inflated row; a recycled row already carries its
        // holder in the tag.
        val viewHolder = if (convertView == null) {
            HiddenJobViewHolder(view!!).also{
                view.tag = it
            }
        }
        else {
            convertView.tag as HiddenJobViewHolder
        }
        viewHolder.jobNameLine1TextView.text = job.nameLine1
        viewHolder.jobNameLine2TextView.text = job.nameLine2
        viewHolder.jobNameLine3TextView.text = job.nameLine3
        viewHolder.jobNameLine4TextView.text = job.nameLine4
        // The listener is replaced on every bind, so a recycled row unhides the job it shows now,
        // not the one it showed before.
        viewHolder.unhideJobButton.setOnClickListener {
            listener.onUnhideJob(job)
        }

        return view!!
    }

    interface OnUnhideJobListener {
        fun onUnhideJob(job: Job)
    }

    class HiddenJobViewHolder(val view: View) {
        var jobNameLine1TextView: TextView = view.findViewById(R.id.hidden_job_name_line1)
        var jobNameLine2TextView: TextView = view.findViewById(R.id.hidden_job_name_line2)
        var jobNameLine3TextView: TextView = view.findViewById(R.id.hidden_job_name_line3)
        var jobNameLine4TextView: TextView = view.findViewById(R.id.hidden_job_name_line4)
        var unhideJobButton: Button = view.findViewById(R.id.job_unhide)
    }

}
