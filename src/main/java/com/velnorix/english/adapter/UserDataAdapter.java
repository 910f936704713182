/*
 * Lists the user's own questions for one category as rows with question, answer, edit and delete
 * controls. The constructor loads the rows from QuizDB. Edit opens AddUserData with a string array
 * describing the entry. Delete asks for confirmation, removes the matching row from the database
 * and reloads the list through updateList so the view refreshes.
 */
package com.velnorix.english.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnorix.english.AddUserData;
import com.velnorix.english.R;
import com.velnorix.english.database.QuizDB;
import com.velnorix.english.models.Question;

import java.util.List;

public class UserDataAdapter extends BaseAdapter
{
    private Context context;
    private List<Object> list;
    private String type;
    private QuizDB db;
    /**
     * Holds the last array sent by an edit click, in the order action, question, answer, category.
     */
    private String[] arr;

    public UserDataAdapter(Context context, String type)
    {
        this.context = context;
        this.type = type;
        db = new QuizDB(context);
        // The rows are loaded once here and are reloaded only by updateList after a delete.
        list = db.getUserQuestionsByCategory(type);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final Question model = (Question) list.get(i);

        // A new row view is inflated on every call, so the recycled view argument plays no part.
        View v = View.inflate(context, R.layout.items_user_data_list, null);

        TextView question = (TextView) v.findViewById(R.id.userQuestion);
        TextView answer = (TextView) v.findViewById(R.id.userAnswer);
        ImageView edit = (ImageView) v.findViewById(R.id.userEdit);
        ImageView delete = (ImageView) v.findViewById(R.id.userDelete);

        question.setText(model.getQuestion());
        answer.setText(model.getAnswer());

        edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Re-reads the item by position at click time rather than using the model captured
                // for the row.
                Question model = (Question) getItem(i);
                arr = new String[] {"Update", model.getQuestion(), model.getAnswer(), model.getType()};

                Intent intent = new Intent(context, AddUserData.class);
                intent.putExtra("TODO", arr);
                context.startActivity(intent);

            }
        });

        delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                final Question model = (Question) getItem(i);

                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("Warning!");
                dialog.setMessage("Delete \""+model.getQuestion()+"\" from database");
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Deletion matches on question, answer and category together, so every
                        // identical row is removed; the return value is the count of deleted rows,
                        // so 0 shows the failure toast.
                        long l = new QuizDB(context).deleteData(model.getQuestion(), model.getAnswer(), model.getType());
                        if (l > 0)
                            Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();

                        // Reloads even when nothing was deleted, keeping the list in step with the
                        // table.
                        updateList();

                    }
                });
                // The empty handler just lets the dialog close.
                dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                    }
                });
                dialog.create();
                dialog.show();

            }
        });

        return v;
    }



    /**
     * Clears the old list, replaces it with a fresh query for the same category, then
     * notifyDataSetChanged makes the list view call getView again.
     */
    public void updateList()
    {
        list.clear();
        list = db.getUserQuestionsByCategory(type);
        notifyDataSetChanged();
    }

}
