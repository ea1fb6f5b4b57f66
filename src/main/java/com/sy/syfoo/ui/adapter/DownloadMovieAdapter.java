/*
 * Shows the download screen's rows from a list of DownMovieBean. A row whose movie id is non-empty
 * is drawn as a finished item with its size on disk; any other row is drawn as an in-progress
 * summary with a percent, a count of unfinished tasks and a status line. onBindViewHolder hands
 * each row to setHolder_DownloadMovie, which hides every optional view and then lets
 * setDownFileType_finish or setDownFileType_progress show only what that state needs. Deletion
 * runs from the row's delete area through VideoOptionsDialog to sendDeleteFileInfo, which clears
 * database rows and files on a scheduled task and sends DELETE intents to
 * DownloadMovieFileService. A tap opens either the finished-item screen or the download list,
 * chosen by download status 8 at tap time.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.personal.LocalFiles;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.ui.activity.DownloadListActivity;
import com.sy.syfoo.ui.activity.DownloadEditActivity;
import com.sy.syfoo.ui.dialogs.VideoOptionsDialog;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.StringFormatter;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows owned by the adapter. setDatas copies into this list instead of keeping the caller's
     * list, and deletion removes from it by index.
     */
    private List<DownMovieBean> datas;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Set through setisOnResume. When true, each in-progress bind hides the tip layout, even on
     * its first-ever display.
     */
    private boolean isonresume;

    /**
     * The context may be null here, in which case onCreateViewHolder later takes the parent's
     * context.
     */
    public DownloadMovieAdapter(Context context) {
        this.datas = new ArrayList<>();
        this.isonresume = false;
        this.context = context;
    }

    /**
     * Counts every stored TV and movie task whose type is not 6, loading both full tables on each
     * call. setDownFileType_progress calls it on every bind of an in-progress row. Example: TV
     * types 6, 2, 1 and movie types 6, 3 give 3.
     */
    private int getDowlingNum() {
        int uncompletecount = 0;
        List<DownTvBean> downTvBeans = LiteOrmHelper.getInstance().query(DownTvBean.class);
        List<DownMovieBean> downMovieBeans =   LiteOrmHelper.getInstance().query(DownMovieBean.class);
        for (int i =0; i < downTvBeans.size();i++){
            DownTvBean downTvBean = downTvBeans.get(i);
            if (downTvBean.type != 6){
                uncompletecount ++;
            }
        }
        for (int j = 0; j < downMovieBeans.size();j++){
            DownMovieBean downMovieBean = downMovieBeans.get(j);
            if (downMovieBean.type != 6){
                uncompletecount ++;
            }
        }

        return uncompletecount;
    }

    /**
     * Counts the tasks returned for one list id whose type is 6. setDownFileType_finish shows this
     * as the episode count of a non-movie row. Example: types 6, 6, 2 give 2.
     */
    private int getEndTTNum(String listid){
        int number = 0;
        List<DownTvBean> downTvBeans =  DataManager.getInstance().getTasksByListId(listid);
        for (int i =0;i<downTvBeans.size();i++){
            DownTvBean downTvBean = downTvBeans.get(i);
            if (downTvBean.type == 6){
                number = number + 1;
            }
        }
        return number;
    }

    /**
     * Builds the service payload for a movie, named "<movieId>_Movie_<fileName>.m3u8", with
     * videoFrom fixed at 0. Example: id "42" and file "abc" give "42_Movie_abc.m3u8".
     */
    private FileMovieInfo getFileMovieInfo(DownMovieBean downMovieBean) {

        FileMovieInfo fileMovieInfo = new FileMovieInfo();
        fileMovieInfo.status = downMovieBean.downStatus;
        fileMovieInfo.name = downMovieBean.getMovie_id() + "_" + "Movie" +  "_" + downMovieBean.fileName + ".m3u8";
        fileMovieInfo.url = downMovieBean.downUrl;
        fileMovieInfo.movieId = downMovieBean.getMovie_id();
        fileMovieInfo.path = downMovieBean.path;
        fileMovieInfo.videoFrom = 0;
        return fileMovieInfo;
    }
    /**
     * Same payload for one episode, except that the name is the raw file name and videoFrom is
     * left at its default.
     */
    private FileMovieInfo getFileMovieTVInfo(DownTvBean downTvBean) {

        FileMovieInfo fileMovieInfo = new FileMovieInfo();
        fileMovieInfo.status = downTvBean.downStatus;
        fileMovieInfo.name = downTvBean.fileName;
        fileMovieInfo.url = downTvBean.downUrl;
        fileMovieInfo.movieId = downTvBean.getTvId();
        fileMovieInfo.path = downTvBean.path;

        return fileMovieInfo;
    }
    /**
     * The scheduled task deletes the bean's database row first and then its files. The DELETE
     * intent for the bean itself is sent right after scheduling, on the calling thread, so it is
     * not ordered against the file removal.
     */
    private void sendDeleteFileInfo(DownMovieBean movie) {
        //删除数据库文件
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownMovieBean.class, " id =? ", new String[]{movie.id + ""}));
                // An exception anywhere in the file or episode clean-up is caught and dropped, and
                // the steps after it are skipped.
                try {
                    // videofrom 0 is a single movie. Its files go by deleting whole containing
                    // folders, plus the "_TS" and "_MP4" folders named after the title under the
                    // app movie directory.
                    if (movie.videofrom == 0) {
                        //先删除数据库后删除文件
                        String tempaddress = movie.getAddress() + ".octmp";
                        File tempfile = new File(tempaddress);
                        if (tempfile.exists()) {
                            // Deletes the whole folder that holds the temporary file, not just the
                            // file.
                            MediaFileUtils.deletePath(tempfile.getParent());

                        }
                        String address = movie.getAddress();
                        File file = new File(address);
                        if (file.exists()) {
                            MediaFileUtils.deletePath(file.getParent());
                        }

                        String tspath = AppStorage.getAppMovieDir(context) + "/" + movie.getTitle() + "_TS";
                        File tsfile = new File(tspath);
                        if (tsfile.exists()) {
                            MediaFileUtils.deleteDirectory(tsfile.getPath());
                        }

                        String mp4path = AppStorage.getAppMovieDir(context) + "/" + movie.getTitle() + "_MP4";
                        File mp4file = new File(mp4path);
                        if (mp4file.exists()) {
                            MediaFileUtils.deleteDirectory(mp4file.getPath());
                        }
                        System.out.println();
                    } else {
                        // Any other videofrom is a list. Its tasks are looked up with the movie id
                        // as list id and removed from the database in one call. Then each
                        // episode's folders are deleted and one DELETE intent is sent per episode.
                        List<DownTvBean> downTvBeens = DataManager.getInstance().getTasksByListId(movie.getMovie_id());
                        LiteOrmHelper.getInstance().delete(downTvBeens);
                        for (int i = 0; i < downTvBeens.size(); i++) {
                            DownTvBean downTvBean = downTvBeens.get(i);
                            //先删除数据库后删除文件
                            String tempaddress = downTvBean.getAddress() + ".octmp";
                            File tempfile = new File(tempaddress);
                            if (tempfile.exists()) {
                               MediaFileUtils.deletePath(tempfile.getParent());
                            }
                            String address = downTvBean.getAddress();
                            File file = new File(address);
                            if (file.exists()) {
                               MediaFileUtils.deletePath(file.getParent());
                            }
                            //删除下载服务
                            FileMovieInfo fileTvInfo = getFileMovieTVInfo(downTvBean);
                            Intent intent = new Intent(context, DownloadMovieFileService.class);
                            intent.setAction("DELETE");
                            intent.putExtra("FileMovieInfo", fileTvInfo);
                            // From API 26 the service is started with startForegroundService;
                            // older versions use startService.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            } else {
                                context.startService(intent);
                            }
                        }
                        System.out.println();
                    }
                }catch (Exception e){

                }
            }
        });

            // Sent outside the scheduled task, so the service may get this DELETE before or while
            // the files are removed.
            FileMovieInfo fileMovieInfo = getFileMovieInfo(movie);
            //发送删除下载服务
            Intent intent = new Intent(context, DownloadMovieFileService.class);
            intent.setAction("DELETE");
            intent.putExtra("FileMovieInfo", fileMovieInfo);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }


    }
    /**
     * Opens the options dialog for one row. The row counts as finished when its download status is
     * 8, and the file name is used when the title is null.
     */
    private void setDeleteItem(DownMovieBean movie,int position) {

        VideoOptionsDialog dialog;
        boolean finished = movie.getDownStatus() == 8;
        String title = movie.title;
        if (title == null) {
            title = movie.fileName;
        }

        dialog = new VideoOptionsDialog(context, movie.getMovie_id(), title,0, 0, finished);
        dialog.setListener(new VideoOptionsDialog.VideoOptionsListener() {
            @Override
            public void onItemChosen(RadioFavorite radioFavorite) {

            }

            @Override
            public void onPlay() {

            }

            // Removes the row at the position captured when the row was bound, then starts the
            // data and file deletion and reports event (4, 1).
            @Override
            public void onDelete() {
                //删除数据库与正在运行下载
                datas.remove(position);
                // notifyDataSetChanged rebinds every row, so the positions captured by other rows'
                // delete listeners are refreshed after the removal shifts the indices.
                notifyDataSetChanged();
                sendDeleteFileInfo(movie);
                ReportHelper.reportTypeIdEvent(4, 1);
            }
        });
        dialog.show();
    }

    /**
     * Lays out a finished row: hides the name and progress views, shows the size and delete area,
     * and works out the size from disk.
     */
    private void setDownFileType_finish(DownMovieBean downMovieBean,DownloadViewHolder holder){

        holder.nameText.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.deleteArea.setVisibility(View.VISIBLE);
        holder.stateIcon.setVisibility(View.GONE);

        //显示文件
        File file = new File(downMovieBean.getAddress());
        long length = file.length();
        long size = 0;
        // For a movie, an address containing ".m3u8" is measured as its whole containing folder,
        // and any other address by the media length of the file. Only movies get the delete
        // button, which is what makes the delete area respond.
        if (downMovieBean.videofrom == 0){
            if (downMovieBean.getAddress().contains(".m3u8")){
                size  =  LocalFiles.getFolderSize(file.getParentFile());
            }else {
                size =  LocalFiles.getMediaLength(file);
            }

            holder.deleteButton.setVisibility(View.VISIBLE);
        }else {
            // For a list, the address itself is measured as a folder, the episode count shows how
            // many tasks have type 6, and the click area is shown instead of the delete button.
            size = LocalFiles.getFolderSize(file);
            int endCount = getEndTTNum(downMovieBean.getMovie_id());
            holder.episodeCountText.setVisibility(View.VISIBLE);
            holder.episodeCountText.setText(endCount + "");
            holder.clickArea.setVisibility(View.VISIBLE);
        }
        String sizestring =  MediaFileUtils.formatFileSize(App.getAppContext(),size) ;
        holder.sizeText.setText(sizestring);

    }

    /**
     * Lays out an in-progress row: the database-wide count of unfinished tasks, the percent, the
     * progress bar, and a status or speed line picked from the bean's type and download status.
     */
    private void setDownFileType_progress(DownMovieBean downMovieBean,DownloadViewHolder holder){

        //显示正在下载的数量
        holder.countText.setVisibility(View.VISIBLE);
        holder.stateIcon.setVisibility(View.GONE);
        int downloadingNum = getDowlingNum();
        holder.countText.setText(downloadingNum + "");

        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.percentText.setVisibility(View.GONE);
        holder.nameText.setVisibility(View.VISIBLE);
        holder.titleView.setText( LocaleTextManager.getInstance().getStringByIndex(18));
        long loadingfilelength =( downMovieBean.getLoadingLength());
        long totalfilelength = (downMovieBean.getTotalSize());
        // The color is reset on every bind because the error branch below switches it and holders
        // are recycled.
        holder.statusText.setTextColor(AppContextHolder.getColor(R.color.aAl));
        // The percent is loaded/total*100; e.g. 512 of 2048 bytes gives 25.0, shown as "25.0%".
        // With total 0 the double division gives Infinity, shown as "100%", or NaN for 0/0, which
        // fails both checks and falls back to getProgress().
        double downsize_kb = Math.abs((double) loadingfilelength / totalfilelength * 100.0);
        if (downsize_kb >= 100){
            holder.percentText.setText("100"  +  "%");
        }else {
            // Together the two checks mean total > 0, so a negative total also falls back to
            // getProgress().
            if (totalfilelength != 0 && totalfilelength >= 0) {
                holder.percentText.setText(StringFormatter.format("%.1f", downsize_kb ) + "%");
            } else {
                holder.percentText.setText(downMovieBean.getProgress() + "%");
            }
        }

        holder.progressBar.setProgress(downMovieBean.getProgress());
        // Text is chosen first by type and then by download status, with strings fetched from
        // LocaleTextManager by index.
        switch (downMovieBean.type){
            case 1:
            case 2:
            case 3:
                // Status 2 on types 1 to 3 shows the speed formatted by formatSize, followed by
                // "/s".
                if (downMovieBean.getDownStatus() == 2){
                    holder.speedText.setVisibility(View.VISIBLE);
                    long speed = downMovieBean.getSpeed();
                    holder.speedText.setText(AppContextHolder.formatSize(speed) + "/s");
                    holder.speedText.setTextColor(AppContextHolder.getColor(R.color.adc));
                } else if (downMovieBean.type == 2 || downMovieBean.type == 1) {
                    if (downMovieBean.getDownStatus() == 0
                            || downMovieBean.getDownStatus() == 111
                    || downMovieBean.getDownStatus() == 1){
                        holder.speedText.setVisibility(View.VISIBLE);
                        holder.speedText.setText( LocaleTextManager.getInstance().getStringByIndex(481));
                    }else {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText( LocaleTextManager.getInstance().getStringByIndex(293));
                    }
                } else if (downMovieBean.getDownStatus() == 1
                        || downMovieBean.getDownStatus() == 111){
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.speedText.setText( LocaleTextManager.getInstance().getStringByIndex(481));
                }else if (downMovieBean.getDownStatus() == 300) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText( LocaleTextManager.getInstance().getStringByIndex(293));

                }else if (downMovieBean.getDownStatus() == 500){

                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText( LocaleTextManager.getInstance().getStringByIndex(748));


                }  else if (downMovieBean.getDownStatus() == 16
                        || downMovieBean.getDownStatus() == 700){
                    holder.statusText.setTextColor(AppContextHolder.getColor(R.color.abQ));

                    String infor = downMovieBean.error_Analytical_Info;
                    if (TextUtils.isEmpty(infor)) {

                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText( LocaleTextManager.getInstance().getStringByIndex(557));
                } else {

                    // The stored error text is matched against the system's "No space left on
                    // device" message to show string 752 instead of the general 557.
                    if (downMovieBean.error_Analytical_Info.contains("No space left on device")) {
                        //空间不足
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText( LocaleTextManager.getInstance().getStringByIndex(752));
                    }else {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText( LocaleTextManager.getInstance().getStringByIndex(557));
                    }
                }
            }
                break;
            // Types 4 and 5 show 557, type 0 shows 481 in the speed line, and type 7 shows 293.
            // Any other type, including 6, shows neither line.
            case 4:
            case 5:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText( LocaleTextManager.getInstance().getStringByIndex(557));
                break;

            case 0:
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.speedText.setText( LocaleTextManager.getInstance().getStringByIndex(481));
                break;
            case 7:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText( LocaleTextManager.getInstance().getStringByIndex(293));
                break;
            default:
                break;
        }

    }

    private void setHolder_DownloadMovie(final DownloadViewHolder holder,final int position) {
        final DownMovieBean movie = datas.get(position);



        // When splitUrls returns exactly four parts, the fourth overwrites the bean's title in
        // place, so the shorter title stays in datas for later binds. ".m3u8" is stripped only for
        // display.
        List<String> titles = DataManager.getInstance().splitUrls(movie.title);
        if (titles.size() == 4){
            movie.title = titles.get(3);
        }
        String title =  movie.title.replace(".m3u8","");
        holder.titleView.setText(title);
        holder.nameText.setText(title);


        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(),  holder.posterView, movie.downPosterUrl,R.mipmap.b23attributed_edge );
        //其他设为不可见
        holder.badgeIcon.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.GONE);
        holder.speedText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        holder.countText.setVisibility(View.GONE);
        holder.episodeCountText.setVisibility(View.GONE);
        holder.deleteArea.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.clickArea.setVisibility(View.GONE);
        // The listener closes over this bind's movie and position. It only acts when the delete
        // button is visible, which setDownFileType_finish allows for movies alone.
        holder.deleteArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.deleteButton.getVisibility() == View.VISIBLE) {
                    setDeleteItem(movie,position);
                }
            }
        });

        // A non-empty movie id, not the download status, picks the finished layout; tap handling
        // checks status 8 instead.
        if (!TextUtils.isEmpty(movie.getMovie_id())) {
            //下载完成状态
            holder.tipLayout.setVisibility(View.GONE);
            setDownFileType_finish(movie, holder);
        }else {
            // The stored flag is false until the first in-progress bind shows the tip and sets it
            // to true. Later binds leave tipLayout unchanged unless isonresume hides it.
            boolean tip = (boolean) SettingsStore.get(context, "MY_CENTER_CONTEXT1", false);
            //没提示过的显示tip框
            if (!tip){
                holder.tipLayout.setVisibility(View.VISIBLE);
                SettingsStore.put(context, "MY_CENTER_CONTEXT1",true);
            }
            if (isonresume){
                holder.tipLayout.setVisibility(View.GONE);
            }
            //下载状态
            setDownFileType_progress(movie,holder);
        }
    }

    /**
     * videofrom 0 (the literal 00 is octal zero) reports code 4 and goes through
     * AppNavigator.startDownloadIfAllowed. Every other value reports code 5 and opens
     * DownloadEditActivity.
     */
    private void setEndClick(DownMovieBean downMovieBean) {
        //电影 都是0 电视剧 都是1
        switch (downMovieBean.videofrom) {
            case 00:
                ReportHelper.reportCodeShow(4);
                AppNavigator.startDownloadIfAllowed(context,  downMovieBean.getMovie_id(), downMovieBean.title,1, 2,"","",false);
                break;
            default:
                ReportHelper.reportCodeShow(5);
                DownloadEditActivity.startMyActivity(context,  downMovieBean.getMovie_id(), downMovieBean.title, 0); //电视剧
                break;
        }
    }

    //跳转下载中
    private void setProgressClick(DownMovieBean downMovieBean,int pos){
        // Both arguments are ignored: every call reports code 3 and opens DownloadListActivity
        // with 0.
        ReportHelper.reportCodeShow(3);
        DownloadListActivity.startMyActivity(context,0);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent's context is used only if the constructor got null. The inflater is created
        // once and reused.
        if (context == null){
            context = parent.getContext();
        }
        if (inflater == null){
            inflater = LayoutInflater.from(context);
        }
        // There is a single view type, so every row uses the same layout.
        switch (viewType){
            default:
                View view = inflater.inflate(R.layout.z16redirect_requires,parent,false);
                return new DownloadViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base value, which is 0 for every position, matching the single layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DownloadViewHolder) {
            setHolder_DownloadMovie((DownloadViewHolder) holder, position);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Copies the given rows into the owned list without notifying observers, so the caller must
     * trigger a notify for the RecyclerView to show them.
     */
    public void setDatas(List<DownMovieBean> beans){
        datas.clear();
        datas.addAll(beans);
    }

    public void setisOnResume(boolean b){
        this.isonresume = b ;
    }
    /**
     * Copies the message's data into the first row and redraws only position 0. It needs a
     * non-empty list, because get(0) on an empty one throws.
     */
    public void upItemData(DownMovieBean msg) {
        datas.get(0).setData(msg);
        notifyItemChanged(0);
    }

    /**
     * Looks up every row view once per holder. The hint text is set here because it is the same
     * for every row.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        ImageView posterView,stateIcon,badgeIcon;
        private final View rootView;
        TextView titleView, statusText, speedText,hintText;
        TextView percentText, sizeText,countText,episodeCountText,nameText;
        ProgressBar progressBar;
        RelativeLayout deleteArea;
        LinearLayout progressLayout,tipLayout;
        View deleteButton, clickArea;
        MovieDownloadAdapter detailView;
        public DownloadViewHolder(View itemView) {
            super(itemView);
            posterView = (ImageView) itemView.findViewById(R.id.dbno);
            stateIcon = (ImageView) itemView.findViewById(R.id.dehy);
            badgeIcon = (ImageView) itemView.findViewById(R.id.dDGe);

            titleView = (TextView) itemView.findViewById(R.id.ddUT);
            statusText = (TextView) itemView.findViewById(R.id.dFMm);
            speedText = (TextView) itemView.findViewById(R.id.dbFq);

            progressLayout = (LinearLayout) itemView.findViewById(R.id.dfQm);
            percentText = (TextView) itemView.findViewById(R.id.dbVC);
            progressBar = (ProgressBar) itemView.findViewById(R.id.dDQW);

            sizeText = (TextView) itemView.findViewById(R.id.dcoX);
            deleteArea = (RelativeLayout) itemView.findViewById(R.id.dBhW);
            nameText = itemView.findViewById(R.id.dgho);
            countText = itemView.findViewById(R.id.ddpx);
            episodeCountText = itemView.findViewById(R.id.dCiL);
            deleteButton = itemView.findViewById(R.id.dfIg);
            clickArea = itemView.findViewById(R.id.dGwU);
            this.rootView = itemView;

            tipLayout =   itemView.findViewById(R.id.ddlM);
            hintText =   itemView.findViewById(R.id.dDKr);
            hintText.setText( LocaleTextManager.getInstance().getStringByIndex(771));
            initClickListeners();
        }
        /**
         * Both listeners read getLayoutPosition at tap time instead of a bound position, so they
         * follow the row after inserts or removals.
         */
        private void initClickListeners() {
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getLayoutPosition();
                    DownMovieBean downMovieBean = datas.get(position);
                    // The click area only reacts to finished rows, those with download status 8.
                    if (downMovieBean.getDownStatus() == 8)
                        setEndClick(downMovieBean);
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = getLayoutPosition();
                    DownMovieBean downMovieBean = datas.get(pos);
                    // Status 8 opens the finished item; any other status opens the download list.
                    if (downMovieBean.getDownStatus() == 8) {
                        setEndClick(downMovieBean);
                    } else {
                        setProgressClick(downMovieBean,pos);
                    }
                }
            });
        }
    }
}
