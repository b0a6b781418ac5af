/*
 * Lists the library books returned for the selected student and filters them by title as the
 * parent types. onCreateView binds the list, search box and detail panel, then calls loadBooks.
 * The reply stores allBooks as the full set and filteredBooks as the shown set, which backs a new
 * LibraryAdapter. Each later text change calls filterBooks, which rebuilds filteredBooks from
 * allBooks and refreshes the adapter. Within this class the detail panel is only ever hidden,
 * through the back button.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.LibraryAdapter;
import com.quaradex.parent.model.library.BookInfo;
import com.quaradex.parent.model.library.BookResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class LibraryFragment extends BaseFragment {

    RecyclerView bookList;
    List<Student> students;
    int selectedStudentIndex;
    LibraryAdapter bookAdapter;
    /**
     * allBooks holds the server result untouched; filteredBooks is the subset the adapter
     * displays, and every search rewrites it.
     */
    ArrayList<BookInfo> allBooks, filteredBooks;
    EditText searchField;

    //book detail view
    TextView bookTitleView,bookAuthorView,bookEditionView,bookDepartmentView;
    TextView backButton;
    LinearLayout detailLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.library_fragment, container, false);
        selectedStudentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0,getActivity());
        // A copy of the application's student list. It is indexed by selectedStudentIndex in
        // loadBooks, so the stored index must be within its size.
        students = new ArrayList<>(MyApp.getInstance().getStudents());
        bookList = view.findViewById(R.id.libraryRecycler);
        searchField = view.findViewById(R.id.searchText);
        bookTitleView=view.findViewById(R.id.bookTitle);
        bookAuthorView=view.findViewById(R.id.bookAuthor);
        bookEditionView=view.findViewById(R.id.bookEdition);
        bookDepartmentView=view.findViewById(R.id.bookDepertment);
        backButton=view.findViewById(R.id.backToList);
        detailLayout=view.findViewById(R.id.detailLay);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailLayout.setVisibility(View.GONE);
            }
        });
        bookList.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookList.setHasFixedSize(true);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // filterBooks walks allBooks without a null check. This guard keeps typing that
                // happens before the reply arrives, or after an empty reply, from reaching it.
                if(allBooks!=null && allBooks.size()>0){
                    filterBooks(editable.toString(),0);
                }

            }
        });

        loadBooks();
        return view;
    }

    /**
     * Matching lowercases both sides and tests whether the title contains the keyword. For
     * example, keyword "Math" keeps "Applied Mathematics", and an empty keyword keeps every book.
     * When spinnerPosition is not 0, a keyword equal to the "all" filter label, ignoring case,
     * copies every book instead of matching titles.
     */
    public void filterBooks(String keyword,int spinnerPosition){
        // The existing list is cleared and refilled in place rather than replaced.
        // notifyDataSetChanged below can only show the new rows if the adapter reads this same
        // list object.
        if(filteredBooks!=null)
            filteredBooks.clear();
        else
            filteredBooks=new ArrayList<>();
        if(spinnerPosition==0){
            //normal search by keyword
            for(int i=0;i<allBooks.size();i++){
                if(allBooks.get(i).getTitle().toLowerCase().contains(keyword.toLowerCase())){
                    filteredBooks.add(allBooks.get(i));
                }
            }
        }else{
            if(keyword.equalsIgnoreCase(getString(R.string.assignment_filter_type_all))){
                filteredBooks.addAll(allBooks);
            }else{
                for(int i=0;i<allBooks.size();i++){
                    if(allBooks.get(i).getTitle().toLowerCase().contains(keyword.toLowerCase())){
                        filteredBooks.add(allBooks.get(i));
                    }
                }
            }
        }
        // A new adapter is built here only when filterBooks runs before one exists.
        if(bookAdapter!=null){
            bookAdapter.notifyDataSetChanged();
        }else {
            bookAdapter = new LibraryAdapter(this, filteredBooks, new LibraryAdapter.LibraryItemListener() {
            });
            bookList.setAdapter(bookAdapter);
        }
    }

    private void loadBooks() {
        Subscription subs = RxRequestHelper.executeRequest(
                secondaryApiService.getLibrary(
                        students.get(selectedStudentIndex).getStudentId(),
                        students.get(selectedStudentIndex).getStudentSchoolId(),
                        students.get(selectedStudentIndex).getBranchId(),
                        "android",
                        AppHelper.getVersionName(getActivity()),
                        PrefsUtil.getString("ACDM_YEAR","", getActivity())
                        ),
                this::onBooksLoaded,
                this::onBooksError);
        subscriptions.add(subs);
    }

    private void onBooksLoaded(Response response) {
        showLoading(false);
        if(response.isSuccessful()) {
            BookResponse bookResponse=(BookResponse)response.body();
            if (bookResponse.getStatus()) {
                // The reply is copied twice because filtering empties and refills filteredBooks,
                // and allBooks has to survive that untouched.
                filteredBooks=new ArrayList<>(bookResponse.getBooks());
                allBooks=new ArrayList<>(bookResponse.getBooks());
                bookAdapter=new LibraryAdapter(this, filteredBooks, new LibraryAdapter.LibraryItemListener() {
                });
                bookList.setAdapter(bookAdapter);
            }else{
                // Status code 102 leads to a logout dialog; any other failed status shows the
                // server message.
                if(((BookResponse)response.body()).getStatusCode()==102){
                    showLogoutDialog(((BookResponse)response.body()).getMessage());
                }else {
                    showMessage(bookResponse.getMessage());
                }
            }
        }else{
            // A non-2xx HTTP reply is treated the same as a thrown error in onBooksError.
            showNetworkIssueDialog();
        }
    }

    private void onBooksError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }
}
