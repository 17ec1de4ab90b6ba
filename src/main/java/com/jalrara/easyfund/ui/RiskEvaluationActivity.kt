/*
 * Runs a multi-question risk questionnaire. initView loads the question set, sometimes after a tip
 * dialog. RiskQuestionResponseConsumer stores the set in mBean and calls renderQuestion, which
 * draws the question at mIndex and ends with resetStatus to size and wire the previous/next
 * buttons. Tapping an option makes it the only selection and advances, while the next button first
 * checks that an answer is selected. On the last question the button submits every selected option
 * through requestCommit, whose result goes to CommitRiskResponseConsumer or CommitErrorConsumer.
 */
package com.jalrara.easyfund.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.RiskQuestion
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.databinding.ActivityRiskEvaluationBinding
import com.jalrara.easyfund.databinding.ItemRiskBinding
import com.jalrara.easyfund.dialog.RiskTipDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class RiskEvaluationActivity : BaseActivity() {

    private val binding: ActivityRiskEvaluationBinding by inflate()
    /**
     * Zero-based index into mBean.questions for the question on screen; every reader assumes mBean
     * is set and the index is in range.
     */
    private var mIndex = 0
    /**
     * Set by RiskQuestionResponseConsumer before the first renderQuestion call, and reading it
     * earlier throws.
     */
    lateinit var mBean: RiskQuestion

    override fun initView() {
        binding.titleLayout.title.text = "风险测评"
        binding.titleLayout.back.setOnClickListener { finish() }

        // With riskStatus 2, the questions load only after the tip dialog's callback runs.
        if (App.instance.user!!.riskStatus == 2) {
            RiskTipDialog(this) {
                requestRiskEvaluation()
            }.show()
        } else {
            requestRiskEvaluation()
        }

        binding.layoutContent.background = CommUtils.getRoundBg(getColor(R.color.color_FFF9F2), getColor(R.color.color_FEF8F8), 0f)
    }

    private fun resetStatus() {
        val screenWidth = CommUtils.getScreenSize().x
        val lp = binding.next.layoutParams
        // On the first question, next spans the full screen width and previous collapses to zero
        // width; otherwise both share the width equally, so 1080 px gives 540 each.
        if (mIndex == 0) {
            lp.width = screenWidth
            binding.next.text = "下一题"
            binding.previous.text = ""
            val lp1 = binding.previous.layoutParams
            lp1.width = 0
            binding.previous.layoutParams = lp1
        } else {
            lp.width = screenWidth / 2
            binding.next.layoutParams = lp
            val lp2 = binding.previous.layoutParams
            lp2.width = screenWidth / 2
            binding.previous.layoutParams = lp2

            // The last index switches the next button's label to submit.
            if (mIndex == mBean.questions.size - 1) {
                binding.next.text = "提交"
            } else {
                binding.next.text = "下一题"
            }
            binding.previous.text = "上一题"
        }

        // Listeners are reassigned on every render so they use the current mIndex.
        binding.previous.setOnClickListener {
            mIndex--
            renderQuestion()
        }

        // On the last question the button submits, otherwise it moves on; both need an answer selected
        binding.next.setOnClickListener {
            if (mIndex == mBean.questions.size - 1) {
                // Ends true if any option of the current question is selected, and both inner
                // branches compute the same OR.
                var isSelected = false
                mBean.questions[mIndex].options.forEach {
                    if (!isSelected) {
                        isSelected = it.selected
                    } else {
                        isSelected = it.selected || isSelected
                    }
                }
                if (!isSelected) {
                    CommUtils.toast("请选择答案")
                } else {
                    requestCommit()
                }
            } else {
                var isSelected = false
                mBean.questions[mIndex].options.forEach {
                    isSelected = it.selected || isSelected
                }
                if (!isSelected) {
                    CommUtils.toast("请选择答案")
                } else {
                    mIndex++
                    renderQuestion()
                }
            }
        }
    }

    fun renderQuestion() {
        // Option rows are rebuilt from scratch on each render so their colors match the current
        // selections.
        binding.container.removeAllViews()
        binding.container.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
        val bean = mBean.questions[mIndex]
        // Progress reads like "3 / 10": the current number gets an 80 px size span and one color,
        // while the " / 10" remainder gets 42 px and another color.
        val compliteQuestions = (mIndex + 1).toString()
        val allQuestions = compliteQuestions + " / " + mBean.questions.size
        val spannableString = SpannableString(allQuestions)
        val sizeSpan1 = AbsoluteSizeSpan(80)
        spannableString.setSpan(sizeSpan1, 0, compliteQuestions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val sizeSpan2 = AbsoluteSizeSpan(42)
        spannableString.setSpan(sizeSpan2, compliteQuestions.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan1 = ForegroundColorSpan(getColor(R.color.color_6A1E30))
        spannableString.setSpan(colorSpan1, 0, compliteQuestions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan2 = ForegroundColorSpan(getColor(R.color.color_330327))
        spannableString.setSpan(colorSpan2, compliteQuestions.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.progress.text = spannableString

        binding.questionTitle.text = bean.quTitle
        bean.options.forEachIndexed { index, op ->
            val itemBinding = ItemRiskBinding.inflate(layoutInflater)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommUtils.dp2px(72f))
            itemBinding.root.layoutParams = lp
            itemBinding.text.text = op.opTitle
            if (op.selected) {
                itemBinding.text.setTextColor(getColor(R.color.color_EC587B))
            } else {
                itemBinding.text.setTextColor(getColor(R.color.color_330327))
            }
            // The divider under the final option is hidden.
            if (index == bean.options.size - 1) {
                itemBinding.divider.visibility = View.INVISIBLE
            }
            binding.container.addView(itemBinding.root, lp)

            itemBinding.root.setOnClickListener {
                // Clearing every option first keeps at most one answer per question.
                bean.options.forEach {
                    it.selected = false
                }
                op.selected = true
                // On the last question the view is only redrawn to show the new selection;
                // otherwise the index moves to the next question.
                if (mIndex == mBean.questions.size - 1) {
                    renderQuestion()
                } else {
                    mIndex++
                    renderQuestion()
                }
            }
        }

        // Called last so the buttons match the index just rendered.
        resetStatus()
    }

    private fun requestRiskEvaluation() {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // Network work runs on a new thread and results return on the main thread, where the
            // consumers update views.
            getApiService()
                .requestRiskQuestion(RequestParams.Builder().build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RiskQuestionResponseConsumer(this, true, this), RequestRiskEvaluationErrorConsumer(this, true))
        }
    }

    private fun requestCommit() {
        // Selected answers and their scores are sent as "|"-separated lists
        val answers = StringBuilder()
        val scores = StringBuilder()
        // Answers are collected in question order, so options with opNo A and B and scores 5 and 3
        // give answers "A|B" and scores "5|3".
        mBean.questions.forEach {
            it.options.forEach {
                if (it.selected) {
                    answers.append(it.opNo).append("|")
                    scores.append(it.score).append("|")
                }
            }
        }
        // Drops the trailing separator, which needs at least one selected option; the submit check
        // on the last question ensures one.
        answers.deleteCharAt(answers.length - 1)
        scores.deleteCharAt(scores.length - 1)
        val builder = RequestParams.Builder()
        builder.append("questNo", mBean.questNo)
        builder.append("answers", answers)
        builder.append("scores", scores)
        val params = builder.build()
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService()
                .requestCommitRisk(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommitRiskResponseConsumer(this, true, this), CommitErrorConsumer(this, true))
        }
    }

    /**
     * Called by the retry actions, and it reloads the question set.
     */
    override fun retryRequest() {
        requestRiskEvaluation()
    }

}
