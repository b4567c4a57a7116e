/*
 * Builds a ViewPager of intro pages from two parallel string arrays, one page per title, and
 * relabels the Next button as the pager moves. The adapter inflates each page when the pager asks
 * for it and removes it when the pager drops it. maxStep, taken from the title count, drives both
 * the page count and the last-page check. finishIntro saves the flag before closing the screen.
 */
package net.priletro.assistant.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.ClickDispatcher
import app.ui.NavigationClickListener
import app.ui2.LocaleActivity
import net.priletro.assistant.App
import net.priletro.assistant.R

/**
 * The intro shown on the first start: a few pages with Next (the last one finishes) and Skip.
 * Finishing records splashShown, so the intro is not shown again.
 */
class IntroSplash : LocaleActivity() {
    @JvmField
    var nextButton: View? = null
    lateinit var viewPager: ViewPager
    @JvmField
    var maxStep = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        val titles = resources.getStringArray(R.array.intro_titles)
        val texts = resources.getStringArray(R.array.intro_texts)
        // The page count comes from the titles alone. intro_texts needs at least as many entries,
        // or binding a page past its end throws an index error.
        maxStep = titles.size

        viewPager = findViewById(R.id.intro_pager)!!
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = maxStep

            // instantiateItem returns the page view itself as the item key, so the key and the
            // view are compared by identity.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = LayoutInflater.from(container.context).inflate(R.layout.intro_page, container, false)
                page.findViewById<TextView>(R.id.intro_title)!!.text = titles[position]
                page.findViewById<TextView>(R.id.intro_text)!!.text = texts[position]
                // The page was inflated with attachToRoot false, so it must be added here for the
                // pager to show it.
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The key is the page view, so the cast holds, and removing it frees pages the
                // pager no longer keeps.
                container.removeView(obj as View)
            }
        }

        val next = findViewById<TextView>(R.id.intro_next)!!
        nextButton = next
        next.setOnClickListener(NavigationClickListener(this, 1))
        findViewById<View>(R.id.intro_skip)!!.setOnClickListener(ClickDispatcher(this, 1))

        // The last page turns Next into Finish.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With three titles maxStep is 3, so page 2 shows Finish, and swiping back to page
                // 1 restores Next.
                next.setText(if (position == maxStep - 1) R.string.intro_finish else R.string.intro_next)
            }
        })
    }

    fun finishIntro() {
        // The settings are saved before finish, so the flag survives even if the process ends
        // right after this screen closes.
        App.AppHelper.getSettings().splashShown = true
        App.AppHelper.saveSettings()
        finish()
    }

    companion object {
        /**
         * Unused here.
         */
        const val CLASS_INIT = 0
    }
}
