package com.app.tobo.insurance.fragment.customer;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseActivity;
import com.app.tobo.insurance.bean.VisitDataBean;

import java.util.ArrayList;

/**
 * All visits of one customer (ParcelableArrayList extra "visit_info"), one row each with the
 * visit type, its date and the done mark, like the rows on the customer's details screen.
 */
public class CustomerVisitDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_visit_details);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout visitList = findViewById(R.id.visit_list);
        ArrayList<VisitDataBean> visits = getIntent().getParcelableArrayListExtra("visit_info");
        // Without the extra, the screen stays empty rather than failing.
        if (visits == null) {
            return;
        }
        // Rows appear in the list's order, since nothing is sorted here.
        for (VisitDataBean visit : visits) {
            // Inflated with a null parent, so the layout params on the row's root in XML are
            // ignored.
            RelativeLayout itemView = (RelativeLayout) View.inflate(this, R.layout.item_customer_details_visit_view, null);
            ((AppCompatTextView) itemView.findViewById(R.id.matter)).setText(visit.getVisitTepyName());
            ((AppCompatTextView) itemView.findViewById(R.id.time)).setText(visit.getVisitDate());
            // The done mark shows for status 1 only.
            AppCompatImageView status = itemView.findViewById(R.id.status);
            status.setVisibility(visit.getVisitStatus() == 1 ? View.VISIBLE : View.GONE);
            visitList.addView(itemView);
        }
    }
}
