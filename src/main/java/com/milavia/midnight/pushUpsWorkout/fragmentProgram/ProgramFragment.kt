/*
 * Builds the program tab as a plain ListView, turning each row of ApproachTable's program into one
 * formatted string line.
 */
package com.`milavia`.midnight.pushUpsWorkout.fragmentProgram

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.settings.ApproachTable
import com.`milavia`.midnight.pushupsworkout.R

/** The program tab: a line a week, its number and the reps of its five approaches. */
class ProgramFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Weeks are numbered from one, so row index 0 becomes week 1, and reps [2, 3, 2, 2, 3]
        // join as "2  3  2  2  3" with two spaces between them.
        val lines = ApproachTable.getProgram().mapIndexed { index, reps ->
            getString(R.string.program_week_line, index + 1, reps.joinToString("  "))
        }
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, lines)
        }
    }
}
