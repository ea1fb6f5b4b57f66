package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieTrailer;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class FeatureRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Activity context;
    private String tabName;
    private List<List<HomePageResponse.DataBeanX.DataBean.Movies20Bean>> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private String tilte;
    private String videoType;
    private String mlistId;
    private String scename;
    private String itemType;
    private final int screenWidth;

    public FeatureRowAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override public int getItemCount() {
        return mDatas.size();
    }

    @Override public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.v13changed_offscreen, parent, false);
        return new MovieViewHolder(view);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout firstContainer, secondContainer, thirdContainer;
        ImageView firstCover, secondCover, thirdCover;
        TextView firstRateText, firstStatusText, firstTitle, firstTrailerText;
        TextView secondRateText, secondStatusText, secondTitle, secondTrailerText;
        TextView thirdRateText, thirdStatusText, thirdTitle, thirdTrailerText;
        LinearLayout firstRateLayout, firstInfoLayout, thirdInfoLayout;
        LinearLayout secondRateLayout, secondInfoLayout;
        LinearLayout thirdRateLayout;
        ImageView firstTrailerIcon, secondTrailerIcon, thirdTrailerIcon;
        TextView firstCamTag, secondCamTag, thirdCamTag;

        public MovieViewHolder(View itemView) {
            super(itemView);
            firstContainer = itemView.findViewById(R.id.dbOd);
            firstCover = itemView.findViewById(R.id.dGTL);
            firstRateText = itemView.findViewById(R.id.dECY);
            firstStatusText = itemView.findViewById(R.id.dEpp);
            firstTitle = itemView.findViewById(R.id.dfGb);
            firstInfoLayout = itemView.findViewById(R.id.dexa);
            firstRateLayout = itemView.findViewById(R.id.daTf);
            firstTrailerText = itemView.findViewById(R.id.dAsF);
            firstCamTag = itemView.findViewById(R.id.dDOT);
            secondCamTag = itemView.findViewById(R.id.dCvQ);
            thirdCamTag = itemView.findViewById(R.id.ddvZ);
            firstTrailerText.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            firstTrailerIcon = itemView.findViewById(R.id.dCwz);

            // Three posters per row with a 182:268 aspect ratio
            int width = (screenWidth - 180) / 3;
            ViewGroup.LayoutParams layoutParams = firstContainer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 268 / 182;
            firstContainer.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = firstInfoLayout.getLayoutParams();
            layoutParams1.width = width;
            layoutParams1.height = LinearLayout.LayoutParams.MATCH_PARENT;
            firstInfoLayout.setLayoutParams(layoutParams1);

            secondContainer = itemView.findViewById(R.id.dclC);
            secondCover = itemView.findViewById(R.id.dDvD);
            secondRateText = itemView.findViewById(R.id.dFZX);
            secondStatusText = itemView.findViewById(R.id.daRG);
            secondTitle = itemView.findViewById(R.id.dGOq);
            secondInfoLayout = itemView.findViewById(R.id.dBuC);
            secondRateLayout = itemView.findViewById(R.id.dCCY);

            secondTrailerText = itemView.findViewById(R.id.defA);
            secondTrailerText.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            secondTrailerIcon = itemView.findViewById(R.id.dBDZ);

            ViewGroup.LayoutParams layoutParams2 = secondContainer.getLayoutParams();
            layoutParams2.width = width;
            layoutParams2.height = width * 268 / 182;
            secondContainer.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = secondInfoLayout.getLayoutParams();
            layoutParams3.width = width;
            layoutParams3.height = LinearLayout.LayoutParams.MATCH_PARENT;
            secondInfoLayout.setLayoutParams(layoutParams3);

            thirdContainer = itemView.findViewById(R.id.dckQ);
            thirdCover = itemView.findViewById(R.id.dDuM);
            thirdRateText = itemView.findViewById(R.id.dFYm);
            thirdStatusText = itemView.findViewById(R.id.dELr);
            thirdTitle = itemView.findViewById(R.id.dGNU);
            thirdInfoLayout = itemView.findViewById(R.id.dBUQ);
            thirdRateLayout = itemView.findViewById(R.id.dEdu);

            thirdTrailerText = itemView.findViewById(R.id.deFh);
            thirdTrailerText.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            thirdTrailerIcon = itemView.findViewById(R.id.dbfc);

            ViewGroup.LayoutParams layoutParams4 = thirdContainer.getLayoutParams();
            layoutParams4.width = width;
            layoutParams4.height = width * 268 / 182;
            thirdContainer.setLayoutParams(layoutParams4);

            ViewGroup.LayoutParams layoutParams5 = thirdInfoLayout.getLayoutParams();
            layoutParams5.width = width;
            layoutParams5.height = LinearLayout.LayoutParams.MATCH_PARENT;
            thirdInfoLayout.setLayoutParams(layoutParams5);
        }
    }

    private void setHolder_SearHolder(MovieViewHolder movieViewHolder, int position) {
        List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies20Bean = mDatas.get(position);
        movieViewHolder.firstInfoLayout.setVisibility(View.GONE);
        movieViewHolder.secondInfoLayout.setVisibility(View.GONE);
        movieViewHolder.thirdInfoLayout.setVisibility(View.GONE);
        for (int i = 0; i < movies20Bean.size(); i++) {
            if (i == 0) {
                movieViewHolder.firstInfoLayout.setVisibility(View.VISIBLE);
                dealWithView1(movieViewHolder, movies20Bean.get(0));
            } else if (i == 1) {
                movieViewHolder.secondInfoLayout.setVisibility(View.VISIBLE);
                dealWithView2(movieViewHolder, movies20Bean.get(1));
            } else if (i == 2) {
                movieViewHolder.thirdInfoLayout.setVisibility(View.VISIBLE);
                dealWithView3(movieViewHolder, movies20Bean.get(2));
            }
        }
    }

    private void dealWithView1(MovieViewHolder holder, HomePageResponse.DataBeanX.DataBean.Movies20Bean movie) {
        if (TextUtils.equals(movie.getId(), "-100")) {
            holder.firstTitle.setText("");
            holder.firstRateText.setVisibility(View.GONE);
            holder.firstRateLayout.setVisibility(View.GONE);
            holder.firstStatusText.setVisibility(View.GONE);
            holder.firstCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.firstCover.setBackgroundColor(context.getResources().getColor(R.color.adX));
            ImageLoader.loadResource(AppContextHolder.getAppContext(), holder.firstCover, R.drawable.l22playback_enrage);
            holder.firstCover.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }
                    MovieSearchActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {
            holder.firstTitle.setText(movie.getTitle());
            holder.firstStatusText.setVisibility(View.VISIBLE);
            holder.firstCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.firstCover, movie.getCover(), R.drawable.g22forget_test);
            if (TextUtils.equals(movie.getQuality(), "CAM")){
                holder.firstCamTag.setVisibility(View.VISIBLE);
            } else {
                holder.firstCamTag.setVisibility(View.GONE);
            }
            if (TextUtils.equals(movie.getOpen_type(), "1")) {
                holder.firstRateText.setVisibility(View.GONE);
                holder.firstStatusText.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.firstStatusText.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
                holder.firstStatusText.setText(movie.getCnts() + " " + LocaleTextManager.getInstance().getStringByIndex(740));
                holder.firstStatusText.setTypeface(Typeface.DEFAULT);
                holder.firstCover.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "5", scename, mlistId, tilte);
                        MovieSearchActivity.startMyActivity(context, movie.getId() + "", movie.getTitle(), "mtype", itemType, "7", false, tabName);
                    }
                });
            } else {
                holder.firstRateText.setVisibility(View.VISIBLE);
                holder.firstRateLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(movie.getRate())) {
                    holder.firstRateLayout.setVisibility(View.GONE);
                } else if (movie.getRate().length() == 1) {
                    movie.setRate(movie.getRate() + ".0");
                }
                holder.firstRateText.setText(movie.getRate());

                if (movie.getM_type_2().contains("tt")) {
                    if (TextUtils.isEmpty(movie.getNew_flag())) {
                        holder.firstStatusText.setTextColor(context.getResources().getColor(R.color.aCX));
                        holder.firstStatusText.setText(movie.getSs_eps());
                        holder.firstStatusText.setTypeface(Typeface.DEFAULT);
                    } else {
                        holder.firstStatusText.setTextColor(context.getResources().getColor(R.color.aBw));
                        holder.firstStatusText.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + movie.getSs_eps());
                        holder.firstStatusText.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else {
                    holder.firstStatusText.setTextColor(context.getResources().getColor(R.color.aCX));
                    holder.firstStatusText.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
                    holder.firstStatusText.setText("");
                    holder.firstStatusText.setTypeface(Typeface.DEFAULT);
                }
                holder.firstCover.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (ClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (TextUtils.equals("mtype", videoType)) {
                            ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "1", scename, mlistId, tilte);
                            if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                                ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                                AppNavigator.startDownloadIfAllowed(context,  movie.getId() + "", movie.getTitle(), 1, 9, "", "", false);
                            } else if (TextUtils.equals(itemType, "2")) {
                                ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                                MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", tabName);
                            } else if (TextUtils.equals(itemType, "6")) {
                                ReportHelper.reportItemDetail(11, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                                AppNavigator.openTagPage(context, movie.getId() + "", movie.getTitle());
                            }
                        } else {
                            ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "2", scename, mlistId, tilte);
                            ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 4, scename, tilte, "", "");
                            if (TextUtils.equals(itemType, "1")) {
                                if (TextUtils.equals(movie.getM_type(), "tt_mflx")) {
                                    AppNavigator.playEpisodeAndRefresh(context, movie.getId() + "", "", "", 9, 2, movie.getTitle(), 4, "", "", false);
                                } else if (TextUtils.equals(movie.getM_type(), "m_123")) {
                                    AppNavigator.playEpisodeAndRefresh(context, movie.getId() + "", "", "", 9, 1, movie.getTitle(), 4, "", "", false);
                                }
                            } else if (TextUtils.equals(itemType, "2")) {
                                MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", tabName);
                            }
                        }
                    }
                });
            }
        }

        if (TextUtils.equals(itemType, "6")) {
            holder.firstTrailerText.setVisibility(View.VISIBLE);
            holder.firstTrailerIcon.setVisibility(View.VISIBLE);
            setSubscribeType(movie, holder.firstTrailerText, holder.firstTrailerIcon);
            holder.firstTrailerText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    saveTrailer(movie, holder.firstTrailerText, holder.firstTrailerIcon);
                }
            });
        } else {
            holder.firstTrailerText.setVisibility(View.GONE);
            holder.firstTrailerIcon.setVisibility(View.GONE);
        }
    }

    private void dealWithView2(MovieViewHolder holder, HomePageResponse.DataBeanX.DataBean.Movies20Bean movie) {
        if (TextUtils.equals(movie.getId(), "-100")) {
            holder.secondTitle.setText("");
            holder.secondRateText.setVisibility(View.GONE);
            holder.secondRateLayout.setVisibility(View.GONE);
            holder.secondStatusText.setVisibility(View.GONE);
            holder.secondCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.secondCover.setBackgroundColor(context.getResources().getColor(R.color.adX));
            ImageLoader.loadResource(AppContextHolder.getAppContext(), holder.secondCover, R.drawable.l22playback_enrage);
            holder.secondCover.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }
                    MovieSearchActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {
            holder.secondTitle.setText(movie.getTitle());
            holder.secondStatusText.setVisibility(View.VISIBLE);
            holder.secondCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.secondCover, movie.getCover(), R.drawable.g22forget_test);
            if (TextUtils.equals(movie.getQuality(), "CAM")){
                holder.secondCamTag.setVisibility(View.VISIBLE);
            } else {
                holder.secondCamTag.setVisibility(View.GONE);
            }
            if (TextUtils.equals(movie.getOpen_type(), "1")) {
                holder.secondRateText.setVisibility(View.GONE);
                holder.secondStatusText.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.secondStatusText.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
                holder.secondStatusText.setText(movie.getCnts() + " " + LocaleTextManager.getInstance().getStringByIndex(740));
                holder.secondStatusText.setTypeface(Typeface.DEFAULT);
                holder.secondCover.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "5", scename, mlistId, tilte);
                        MovieSearchActivity.startMyActivity(context, movie.getId() + "", movie.getTitle(), "mtype", itemType, "7", false, tabName);
                    }
                });
            } else {
                holder.secondRateText.setVisibility(View.VISIBLE);
                holder.secondRateLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(movie.getRate())) {
                    holder.secondRateLayout.setVisibility(View.GONE);
                } else if (movie.getRate().length() == 1) {
                    movie.setRate(movie.getRate() + ".0");
                }
                holder.secondRateText.setText(movie.getRate());

                if (movie.getM_type_2().contains("tt")) {
                    if (TextUtils.isEmpty(movie.getNew_flag())) {
                        holder.secondStatusText.setTextColor(context.getResources().getColor(R.color.aCX));
                        holder.secondStatusText.setText(movie.getSs_eps());
                        holder.secondStatusText.setTypeface(Typeface.DEFAULT);
                    } else {
                        holder.secondStatusText.setTextColor(context.getResources().getColor(R.color.aBw));
                        holder.secondStatusText.setText(LocaleTextManager.getInstance().getStringByIndex(444)  + " · " + movie.getSs_eps());
                        holder.secondStatusText.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else {
                    holder.secondStatusText.setTextColor(context.getResources().getColor(R.color.aCX));
                    holder.secondStatusText.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
                    holder.secondStatusText.setText("");
                    holder.secondStatusText.setTypeface(Typeface.DEFAULT);
                }

                holder.secondCover.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (ClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (TextUtils.equals("mtype", videoType)) {
                            ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "1", scename, mlistId, tilte);
                            if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                                ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                                AppNavigator.startDownloadIfAllowed(context,  movie.getId() + "", movie.getTitle(), 1, 9, "", "", false);
                            } else if (TextUtils.equals(itemType, "2")) {
                                ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                                MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", tabName);
                            } else if (TextUtils.equals(itemType, "6")) {
                                ReportHelper.reportItemDetail(11, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                                AppNavigator.openTagPage(context, movie.getId() + "", movie.getTitle());
                            }
                        } else {
                            ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "2", scename, mlistId, tilte);
                            ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 4, scename, tilte, "", "");
                            if (TextUtils.equals(itemType, "1")) {
                                if (TextUtils.equals(movie.getM_type(), "tt_mflx")) {
                                    AppNavigator.playEpisodeAndRefresh(context, movie.getId()+"", "", "", 9, 2, movie.getTitle(), 4, "", "", false);
                                } else  if (TextUtils.equals(movie.getM_type(), "m_123")) {
                                    AppNavigator.playEpisodeAndRefresh(context, movie.getId()+"", "", "", 9, 1, movie.getTitle(), 4, "", "", false);
                                }
                            } else if (TextUtils.equals(itemType, "2")) {
                                MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", tabName);
                            }
                        }
                    }
                });
            }
        }

        if (TextUtils.equals(itemType, "6")) {
            holder.secondTrailerText.setVisibility(View.VISIBLE);
            holder.secondTrailerIcon.setVisibility(View.VISIBLE);
            setSubscribeType(movie, holder.secondTrailerText, holder.secondTrailerIcon);
            holder.secondTrailerText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    saveTrailer(movie, holder.secondTrailerText, holder.secondTrailerIcon);
                }
            });
        } else {
            holder.secondTrailerText.setVisibility(View.GONE);
            holder.secondTrailerIcon.setVisibility(View.GONE);
        }
    }

    private void dealWithView3(MovieViewHolder holder, HomePageResponse.DataBeanX.DataBean.Movies20Bean movie) {
        if (TextUtils.equals(movie.getId(), "-100")) {
            holder.thirdTitle.setText("");
            holder.thirdRateText.setVisibility(View.GONE);
            holder.thirdRateLayout.setVisibility(View.GONE);
            holder.thirdStatusText.setVisibility(View.GONE);
            holder.thirdCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.thirdCover.setBackgroundColor(context.getResources().getColor(R.color.adX));
            ImageLoader.loadResource(AppContextHolder.getAppContext(), holder.thirdCover, R.drawable.l22playback_enrage);
            holder.thirdCover.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }
                    MovieSearchActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", tabName);
                }
            });
        } else {
            holder.thirdTitle.setText(movie.getTitle());
            holder.thirdStatusText.setVisibility(View.VISIBLE);
            holder.thirdCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.thirdCover, movie.getCover(), R.drawable.g22forget_test);
            if (TextUtils.equals(movie.getQuality(), "CAM")){
                holder.thirdCamTag.setVisibility(View.VISIBLE);
            } else {
                holder.thirdCamTag.setVisibility(View.GONE);
            }
            if (TextUtils.equals(movie.getOpen_type(), "1")) {
                holder.thirdRateText.setVisibility(View.GONE);
                holder.thirdStatusText.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.thirdStatusText.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
                holder.thirdStatusText.setText(movie.getCnts() + " " + LocaleTextManager.getInstance().getStringByIndex(740));
                holder.thirdStatusText.setTypeface(Typeface.DEFAULT);
                holder.thirdCover.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "5", scename, mlistId, tilte);
                        MovieSearchActivity.startMyActivity(context, movie.getId() + "", movie.getTitle(), "mtype", itemType, "7", false, tabName);
                    }
                });
            } else {
                holder.thirdRateText.setVisibility(View.VISIBLE);
                holder.thirdRateLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(movie.getRate())) {
                    holder.thirdRateLayout.setVisibility(View.GONE);
                } else if (movie.getRate().length() == 1) {
                    movie.setRate(movie.getRate() + ".0");
                }
                holder.thirdRateText.setText(movie.getRate());

                if (movie.getM_type_2().contains("tt")) {
                    if (TextUtils.isEmpty(movie.getNew_flag())) {
                        holder.thirdStatusText.setTextColor(context.getResources().getColor(R.color.aCX));
                        holder.thirdStatusText.setText(movie.getSs_eps());
                        holder.thirdStatusText.setTypeface(Typeface.DEFAULT);
                    } else {
                        holder.thirdStatusText.setTextColor(context.getResources().getColor(R.color.aBw));
                        holder.thirdStatusText.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + movie.getSs_eps());
                        holder.thirdStatusText.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else {
                    holder.thirdStatusText.setTextColor(context.getResources().getColor(R.color.aCX));
                    holder.thirdStatusText.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
                    holder.thirdStatusText.setText("");
                    holder.thirdStatusText.setTypeface(Typeface.DEFAULT);
                }

                holder.thirdCover.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (ClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (TextUtils.equals("mtype", videoType)) {
                            ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "1", scename, mlistId, tilte);
                            if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                                ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                                AppNavigator.startDownloadIfAllowed(context,  movie.getId() + "", movie.getTitle(), 1, 9, "", "", false);
                            } else if (TextUtils.equals(itemType, "2")) {
                                ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                                MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", tabName);
                            } else if (TextUtils.equals(itemType, "6")) {
                                ReportHelper.reportItemDetail(11, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                                AppNavigator.openTagPage(context, movie.getId() + "", movie.getTitle());
                            }
                        } else {
                            ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "2", scename, mlistId, tilte);
                            ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 4, scename, tilte, "", "");
                            if (TextUtils.equals(itemType, "1")) {
                                if (TextUtils.equals(movie.getM_type(), "tt_mflx")) {
                                    AppNavigator.playEpisodeAndRefresh(context, movie.getId()+"", "", "", 9, 2, movie.getTitle(), 4, "", "", false);
                                } else if (TextUtils.equals(movie.getM_type(), "m_123")) {
                                    AppNavigator.playEpisodeAndRefresh(context, movie.getId()+"", "", "", 9, 1, movie.getTitle(), 4, "", "", false);
                                }
                            } else if (TextUtils.equals(itemType, "2")) {
                                MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", tabName);
                            }
                        }
                    }
                });
            }
        }

        if (TextUtils.equals(itemType, "6")) {
            holder.thirdTrailerText.setVisibility(View.VISIBLE);
            holder.thirdTrailerIcon.setVisibility(View.VISIBLE);
            setSubscribeType(movie, holder.thirdTrailerText, holder.thirdTrailerIcon);
            holder.thirdTrailerText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    saveTrailer(movie, holder.thirdTrailerText, holder.thirdTrailerIcon);
                }
            });
        } else {
            holder.thirdTrailerText.setVisibility(View.GONE);
            holder.thirdTrailerIcon.setVisibility(View.GONE);
        }
    }

    private void saveTrailer(HomePageResponse.DataBeanX.DataBean.Movies20Bean movie, TextView text, ImageView icon) {
        try {
            MovieTrailer item = new MovieTrailer();
            item.videofrom = 0;
            item.movieId = movie.getId();
            item.postUrl = movie.getCover();
            item.title = movie.getTitle();
            MovieDownloadManager.getInstance().toggleFavoriteTv(item);
            boolean favoriteTv = MovieDownloadManager.getInstance().isFavoriteTv(item.movieId);
            if (favoriteTv) {
                ReportHelper.reportItemDetail(12, movie.getId(), "", "", "", 3, "", "", "", "");
                PrefUtil.putBoolean(AppContextHolder.getAppContext(), "TV_DOWN_SAVE_RED_DOT", true);
                RxBus.getInstance().post("DOWN_POINT");
            } else {
                ReportHelper.reportItemDetail(13, movie.getId(), "", "", "", 3, "", "", "", "");
            }
            setSubscribeType(movie, text, icon);
        } catch (Exception e) {

        }
    }


    private void setSubscribeType(HomePageResponse.DataBeanX.DataBean.Movies20Bean item, TextView text, ImageView icon) {
        boolean favoriteTv = MovieDownloadManager.getInstance().isFavoriteTv(item.getId());
        text.setSelected(favoriteTv);
        if (favoriteTv) {
            text.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            text.setTextColor(AppContextHolder.getColor(R.color.aeu));
        } else {
            text.setText(LocaleTextManager.getInstance().getStringByIndex(292));
            text.setTextColor(AppContextHolder.getColor(R.color.aCI));
        }
    }

    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> mDatas, boolean addStickyHeader) {
        if (mDatas != null && mDatas.size() > 0) {
            // Append a placeholder entry (id "-100") that opens the full list
            if (addStickyHeader && mDatas.size() > 4) {
                if (!TextUtils.equals(mDatas.get(mDatas.size() - 1).getId(), "-100")) {
                    HomePageResponse.DataBeanX.DataBean.Movies20Bean movies20Bean = new HomePageResponse.DataBeanX.DataBean.Movies20Bean();
                    movies20Bean.setId("-100");
                    mDatas.add(movies20Bean);
                }
            }

            List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> mDatas_itemList = null;
            for (int i = 0; i < mDatas.size(); i++) {
                if (i % 3 == 0) {
                    mDatas_itemList = new ArrayList<>();
                    this.mDatas.add(mDatas_itemList);
                }
                mDatas_itemList.add(mDatas.get(i));
            }
        }
    }

    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> mDatas, boolean addStickyHeader, String tilte, String mlistId, String videoType,
                         String itemType, String scename) {
        this.mDatas.clear();
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;
        setDatas(mDatas, addStickyHeader);
    }
}
