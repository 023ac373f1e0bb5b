/*
 * Inflates fragment_tab_apps and checks that each required child exists before returning the root;
 * holder_main is the one child that may be absent. onCreateView only validates: if a required id
 * is missing, creation stops with a NullPointerException that names the resource. onViewCreated
 * runs afterwards, so its findViewById calls for txt_version and join find views already confirmed
 * there.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.R
import app.callbacks.ViewClickListener

class AboutFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent and attachToRoot false, container gives no layout params; the
        // fragment manager attaches the returned view itself.
        val v = layoutInflater.inflate(
            R.layout.fragment_tab_apps, null, false
        )
        // The checks run in this order, so if several ids are missing, the first one here is the
        // one reported.
        ViewBindings.findChildViewById<ConstraintLayout>(
            v, R.id.background
        ) ?: R.id.background.missingView(v)
        ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.constraintLayout3) ?: R.id.constraintLayout3.missingView(v)
        ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.content) ?: R.id.content.missingView(v)
        ViewBindings.findChildViewById<LinearLayout>(v, R.id.headline) ?: R.id.headline.missingView(v)
        // Optional view, not required to be present
        ViewBindings.findChildViewById<LinearLayout>(v, R.id.holder_main)
        ViewBindings.findChildViewById<ImageView>(v, R.id.iconImage) ?: R.id.iconImage.missingView(v)
        ViewBindings.findChildViewById<ImageView>(v, R.id.image) ?: R.id.image.missingView(v)
        ViewBindings.findChildViewById<AppCompatButton>(v, R.id.join) ?: R.id.join.missingView(v)
        ViewBindings.findChildViewById<TextView>(v, R.id.primarytext) ?: R.id.primarytext.missingView(v)
        // The layout's root must itself be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = v as ConstraintLayout
        ViewBindings.findChildViewById<TextView>(v, R.id.txt_desc) ?: R.id.txt_desc.missingView(v)
        ViewBindings.findChildViewById<TextView>(v, R.id.txt_version) ?: R.id.txt_version.missingView(v)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lateinit var textVersion: TextView
        textVersion = view.findViewById(R.id.txt_version)
        // The version label is a fixed string and is not read from the installed package.
        textVersion.text = "(1.6.0)"
        val btnJoin = view.findViewById<AppCompatButton>(R.id.join)
        // The listener gets id 5 and this fragment, and the click behaviour is decided there.
        btnJoin.setOnClickListener(ViewClickListener(5, this))
    }
    /**
     * getResourceName turns the int id into its full package:type/name form and throws
     * NotFoundException for an id the resources lack. The Nothing return type lets the call stand
     * after ?: above.
     */
    private fun Int.missingView(view: View): Nothing {
        val name = view.resources.getResourceName(this)
        throw NullPointerException("Missing required view with ID: $name")
    }
    /**
     * The string form is the fixed label "about" instead of the default class name and hash.
     */
    override fun toString(): String {
        return "about"
    }
}
