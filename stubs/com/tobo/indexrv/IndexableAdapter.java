// Stand-in for the maker's index list library (com.tobo.indexrv): IndexableAdapter.
package com.tobo.indexrv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tobo.indexrv.callback.OnItemContentClickListener;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows for an IndexLayout: the items grouped under their index letter (the first letter of the
 * pinyin of getFieldIndexBy(), A-Z, else "#"), a title row before each letter's items. The
 * subclass makes and binds the title and item rows.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private static final HanyuPinyinOutputFormat PINYIN_FORMAT = new HanyuPinyinOutputFormat();

    static {
        PINYIN_FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        PINYIN_FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN_FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * One item with its place in the list given to setDatas, its pinyin and index letter.
     */
    private static final class Entry<T> {
        T entity;
        int originalPosition;
        String pinyin;
        String letter;
    }

    private List<Entry<T>> entries = new ArrayList<>();
    /**
     * The shown rows: a String for a title row, an Entry for an item row.
     */
    private final List<Object> rows = new ArrayList<>();
    private OnItemContentClickListener<T> onItemContentClickListener;

    /**
     * The letters that have items, in order, and the row of each letter's title.
     */
    final List<String> letters = new ArrayList<>();
    final List<Integer> letterPositions = new ArrayList<>();
    IndexLayout layout;

    final RecyclerView.Adapter<RecyclerView.ViewHolder> rowAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                holder.itemView.setOnClickListener(null);
                onBindTitleViewHolder(holder, (String) row);
                return;
            }
            final Entry<T> entry = (Entry<T>) row;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    if (onItemContentClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                        onItemContentClickListener.onItemClick(v, entry.originalPosition, currentPosition, entry.entity);
                    }
                }
            });
            onBindContentViewHolder(holder, entry.entity);
        }
    };

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * Shows the given items; each gets its pinyin through setFieldPinyinIndexBy.
     */
    public void setDatas(List<T> datas) {
        entries = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                Entry<T> entry = new Entry<>();
                entry.entity = datas.get(i);
                entry.originalPosition = i;
                entry.pinyin = toPinyin(entry.entity.getFieldIndexBy());
                entry.letter = indexLetter(entry.pinyin);
                entry.entity.setFieldPinyinIndexBy(entry.pinyin);
                entries.add(entry);
            }
        }
        if (layout != null) {
            layout.refresh();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        onItemContentClickListener = listener;
    }

    /**
     * Sorts the items by letter (A-Z, then "#"); with IndexLayout.MODE_ALL_LETTERS also by the
     * whole pinyin, then the index text. Items that compare equal keep their given order.
     */
    void buildRows(final int compareMode) {
        List<Entry<T>> sorted = new ArrayList<>(entries);
        Collections.sort(sorted, new Comparator<Entry<T>>() {
            @Override
            public int compare(Entry<T> a, Entry<T> b) {
                int result = letterOrder(a.letter) - letterOrder(b.letter);
                if (result != 0 || compareMode != IndexLayout.MODE_ALL_LETTERS) {
                    return result;
                }
                result = a.pinyin.compareTo(b.pinyin);
                if (result != 0) {
                    return result;
                }
                return String.valueOf(a.entity.getFieldIndexBy()).compareTo(String.valueOf(b.entity.getFieldIndexBy()));
            }
        });
        rows.clear();
        letters.clear();
        letterPositions.clear();
        for (Entry<T> entry : sorted) {
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(entry.letter)) {
                letters.add(entry.letter);
                letterPositions.add(rows.size());
                rows.add(entry.letter);
            }
            rows.add(entry);
        }
        rowAdapter.notifyDataSetChanged();
    }

    private static int letterOrder(String letter) {
        return "#".equals(letter) ? 'Z' + 1 : letter.charAt(0);
    }

    private static String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, PINYIN_FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                // The format above is a valid combination.
            }
            if (readings != null && readings.length > 0) {
                pinyin.append(readings[0]);
            } else {
                pinyin.append(Character.toLowerCase(c));
            }
        }
        return pinyin.toString();
    }

    private static String indexLetter(String pinyin) {
        if (pinyin.length() > 0) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }
}
