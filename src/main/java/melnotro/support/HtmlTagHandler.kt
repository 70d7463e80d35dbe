package melnotro.support

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Lets Html.fromHtml show the list tags of a changelog (UpdateDialog), which it drops by itself:
 * each <li> starts on its own line with a bullet, and a list ends with a line break.
 */
class HtmlTagHandler : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        when (tag.lowercase()) {
            "li" -> if (opening) {
                if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
                output.append("\u2022 ")
            }
            "ul", "ol" -> if (!opening && output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
        }
    }
}
