/*
 * Wires a ScheduleMatterFragment's layout: the constructor looks up each view by id, stores most
 * of them in the fragment's fields, and gives every clickable one a listener that forwards to the
 * fragment's single onClick. Each click source is also kept in a field here so unbind can remove
 * its listener. unbind reverses the constructor: it nulls the fragment's view fields, then
 * detaches and drops each kept click source, and it may run only once per binding.
 */
package com.app.tobo.insurance.fragment.scheduled;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tobo.insurance.R;

/**
 * Binds the section layouts, check boxes and sign-bill inputs, and sends every check box, back and
 * the four complete buttons to onClick.
 */
public class ScheduleMatterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null once unbind has run, which is how a second unbind is detected.
   */
  private ScheduleMatterFragment target;
  /**
   * Every view that gets a listener is kept here, including back and the four complete buttons,
   * which have no field in the fragment.
   */
  private View customerPlanView;
  private View increasePlanView;
  private View proposalPlanView;
  private View signBillPlanView;
  private View openInterviewView;
  private View speakPolicyView;
  private View interviewView;
  private View proposalView;
  private View sendPolicyView;
  private View signPolicyView;
  private View increaseInterviewView;
  private View careerInstructionsView;
  private View inductionTrainingView;
  private View movementView;
  private View tourismView;
  private View haveMealView;
  private View beautyView;
  private View entertainmentView;
  private View otherView;
  private View backView;
  private View customerCompleteView;
  private View increaseCompleteView;
  private View signBillCompleteView;
  private View proposalCompleteView;

  /**
   * source is the root the ids are looked up in; every lookup is required, so a layout missing any
   * of these ids fails here rather than later in the fragment.
   */
  public ScheduleMatterFragment_ViewBinding(final ScheduleMatterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup and the step that stores it.
    View view;
    // The description string only goes into the error raised when the id is missing or the view
    // has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mIncrease = Utils.findRequiredViewAsType(source, R.id.increase, "field 'mIncrease'", LinearLayout.class);
    // Lookup and cast are split because the same view serves as both a field and a click source,
    // and the message names both.
    view = Utils.findRequiredView(source, R.id.customer_plan, "field 'mCustomerPlan' and method 'onClick'");
    target.mCustomerPlan = Utils.castView(view, R.id.customer_plan, "field 'mCustomerPlan'", CheckBox.class);
    customerPlanView = view;
    // The debouncing listener ignores a click that arrives before the main thread runs the reset
    // it posted after the last accepted click. That flag is shared by all such listeners, so two
    // quick taps on different boxes give one onClick.
    customerPlanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, which has to tell the views apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_plan, "field 'mIncreasePlan' and method 'onClick'");
    // A CheckBox flips its checked state before calling its listener, so onClick already sees the
    // new state of this box.
    target.mIncreasePlan = Utils.castView(view, R.id.increase_plan, "field 'mIncreasePlan'", CheckBox.class);
    increasePlanView = view;
    increasePlanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.proposal_plan, "field 'mProposalPlan' and method 'onClick'");
    target.mProposalPlan = Utils.castView(view, R.id.proposal_plan, "field 'mProposalPlan'", CheckBox.class);
    proposalPlanView = view;
    proposalPlanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The section layouts are fields only and get no listener.
    target.mSignBill = Utils.findRequiredViewAsType(source, R.id.sign_bill, "field 'mSignBill'", LinearLayout.class);
    // The sign-bill box gets a listener like the other boxes; the count and money inputs after it
    // do not.
    view = Utils.findRequiredView(source, R.id.sign_bill_plan, "field 'mSignBillPlan' and method 'onClick'");
    target.mSignBillPlan = Utils.castView(view, R.id.sign_bill_plan, "field 'mSignBillPlan'", CheckBox.class);
    signBillPlanView = view;
    signBillPlanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The count and money inputs are read by the fragment; no listener is set on them here.
    target.mSignBillNum = Utils.findRequiredViewAsType(source, R.id.sign_bill_num, "field 'mSignBillNum'", AppCompatEditText.class);
    target.mSignBillMoney = Utils.findRequiredViewAsType(source, R.id.sign_bill_money, "field 'mSignBillMoney'", AppCompatEditText.class);
    target.mCustomerService = Utils.findRequiredViewAsType(source, R.id.customer_service, "field 'mCustomerService'", LinearLayout.class);
    target.mApproachedInterviewProposal = Utils.findRequiredViewAsType(source, R.id.approached_interview_proposal, "field 'mApproachedInterviewProposal'", LinearLayout.class);
    // From here to mOther, each box repeats the same steps: required lookup, cast to CheckBox,
    // keep the view, forward clicks.
    view = Utils.findRequiredView(source, R.id.open_interview, "field 'mOpenInterview' and method 'onClick'");
    target.mOpenInterview = Utils.castView(view, R.id.open_interview, "field 'mOpenInterview'", CheckBox.class);
    openInterviewView = view;
    openInterviewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speak_policy, "field 'mSpeakPolicy' and method 'onClick'");
    target.mSpeakPolicy = Utils.castView(view, R.id.speak_policy, "field 'mSpeakPolicy'", CheckBox.class);
    speakPolicyView = view;
    speakPolicyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.interview, "field 'mInterview' and method 'onClick'");
    target.mInterview = Utils.castView(view, R.id.interview, "field 'mInterview'", CheckBox.class);
    interviewView = view;
    interviewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.proposal, "field 'mProposal' and method 'onClick'");
    target.mProposal = Utils.castView(view, R.id.proposal, "field 'mProposal'", CheckBox.class);
    proposalView = view;
    proposalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_policy, "field 'mSendPolicy' and method 'onClick'");
    target.mSendPolicy = Utils.castView(view, R.id.send_policy, "field 'mSendPolicy'", CheckBox.class);
    sendPolicyView = view;
    sendPolicyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_policy, "field 'mSignPolicy' and method 'onClick'");
    target.mSignPolicy = Utils.castView(view, R.id.sign_policy, "field 'mSignPolicy'", CheckBox.class);
    signPolicyView = view;
    signPolicyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_interview, "field 'mIncreaseInterview' and method 'onClick'");
    target.mIncreaseInterview = Utils.castView(view, R.id.increase_interview, "field 'mIncreaseInterview'", CheckBox.class);
    increaseInterviewView = view;
    increaseInterviewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.career_instructions, "field 'mCareerInstructions' and method 'onClick'");
    target.mCareerInstructions = Utils.castView(view, R.id.career_instructions, "field 'mCareerInstructions'", CheckBox.class);
    careerInstructionsView = view;
    careerInstructionsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.induction_training, "field 'mInductionTraining' and method 'onClick'");
    target.mInductionTraining = Utils.castView(view, R.id.induction_training, "field 'mInductionTraining'", CheckBox.class);
    inductionTrainingView = view;
    inductionTrainingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Adding a box means adding a block like these, a kept view field, and its field and listener
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.movement, "field 'mMovement' and method 'onClick'");
    target.mMovement = Utils.castView(view, R.id.movement, "field 'mMovement'", CheckBox.class);
    movementView = view;
    movementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tourism, "field 'mTourism' and method 'onClick'");
    target.mTourism = Utils.castView(view, R.id.tourism, "field 'mTourism'", CheckBox.class);
    tourismView = view;
    tourismView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_meal, "field 'mHaveMeal' and method 'onClick'");
    target.mHaveMeal = Utils.castView(view, R.id.have_meal, "field 'mHaveMeal'", CheckBox.class);
    haveMealView = view;
    haveMealView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty, "field 'mBeauty' and method 'onClick'");
    target.mBeauty = Utils.castView(view, R.id.beauty, "field 'mBeauty'", CheckBox.class);
    beautyView = view;
    beautyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.entertainment, "field 'mEntertainment' and method 'onClick'");
    target.mEntertainment = Utils.castView(view, R.id.entertainment, "field 'mEntertainment'", CheckBox.class);
    entertainmentView = view;
    entertainmentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'mOther' and method 'onClick'");
    target.mOther = Utils.castView(view, R.id.other, "field 'mOther'", CheckBox.class);
    otherView = view;
    otherView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and the complete buttons are looked up without a type, since only their clicks are
    // needed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing complete button still fails the whole binding, even after the fields above have
    // been set on the fragment.
    view = Utils.findRequiredView(source, R.id.customer_complete, "method 'onClick'");
    customerCompleteView = view;
    customerCompleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_complete, "method 'onClick'");
    increaseCompleteView = view;
    increaseCompleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_bill_complete, "method 'onClick'");
    signBillCompleteView = view;
    signBillCompleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.proposal_complete, "method 'onClick'");
    proposalCompleteView = view;
    proposalCompleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called once, when the fragment's views go away; afterwards the fragment holds no view
   * from this layout.
   */
  @Override
  public void unbind() {
    // Copied to a local so the check and all the clearing below use one read of the field.
    ScheduleMatterFragment target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    // The fragment's fields are nulled so its views can be freed while the fragment itself lives
    // on.
    target.mTitle = null;
    target.mIncrease = null;
    target.mCustomerPlan = null;
    target.mIncreasePlan = null;
    target.mProposalPlan = null;
    target.mSignBill = null;
    target.mSignBillPlan = null;
    target.mSignBillNum = null;
    target.mSignBillMoney = null;
    target.mCustomerService = null;
    target.mApproachedInterviewProposal = null;
    target.mOpenInterview = null;
    target.mSpeakPolicy = null;
    target.mInterview = null;
    target.mProposal = null;
    target.mSendPolicy = null;
    target.mSignPolicy = null;
    target.mIncreaseInterview = null;
    target.mCareerInstructions = null;
    target.mInductionTraining = null;
    target.mMovement = null;
    target.mTourism = null;
    target.mHaveMeal = null;
    target.mBeauty = null;
    target.mEntertainment = null;
    target.mOther = null;

    // Each listener captures the fragment, so it is removed before the view is dropped; otherwise
    // a view outliving the binding would still forward clicks to onClick.
    customerPlanView.setOnClickListener(null);
    customerPlanView = null;
    increasePlanView.setOnClickListener(null);
    increasePlanView = null;
    proposalPlanView.setOnClickListener(null);
    proposalPlanView = null;
    signBillPlanView.setOnClickListener(null);
    signBillPlanView = null;
    openInterviewView.setOnClickListener(null);
    openInterviewView = null;
    speakPolicyView.setOnClickListener(null);
    speakPolicyView = null;
    interviewView.setOnClickListener(null);
    interviewView = null;
    proposalView.setOnClickListener(null);
    proposalView = null;
    sendPolicyView.setOnClickListener(null);
    sendPolicyView = null;
    signPolicyView.setOnClickListener(null);
    signPolicyView = null;
    increaseInterviewView.setOnClickListener(null);
    increaseInterviewView = null;
    careerInstructionsView.setOnClickListener(null);
    careerInstructionsView = null;
    inductionTrainingView.setOnClickListener(null);
    inductionTrainingView = null;
    movementView.setOnClickListener(null);
    movementView = null;
    tourismView.setOnClickListener(null);
    tourismView = null;
    haveMealView.setOnClickListener(null);
    haveMealView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
    entertainmentView.setOnClickListener(null);
    entertainmentView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    // Back and the complete buttons are detached the same way, though the fragment never had
    // fields for them.
    backView.setOnClickListener(null);
    backView = null;
    customerCompleteView.setOnClickListener(null);
    customerCompleteView = null;
    increaseCompleteView.setOnClickListener(null);
    increaseCompleteView = null;
    signBillCompleteView.setOnClickListener(null);
    signBillCompleteView = null;
    proposalCompleteView.setOnClickListener(null);
    proposalCompleteView = null;
  }
}
