/*
 * Holds the one YtbFavVideoDao for a session: it clones the shared DaoConfig from DaoMaster's map,
 * gives that copy an identity scope of the requested type, and registers the DAO for YtbFavVideo
 * lookups.
 */
package com.sy.syfoo.data.db.greendao;

import com.sy.syfoo.data.dbtable.YtbFavVideo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig ytbFavVideoDaoConfig;

    private final YtbFavVideoDao ytbFavVideoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps initIdentityScope from changing the config that other sessions share.
        ytbFavVideoDaoConfig = daoConfigMap.get(YtbFavVideoDao.class).clone();
        ytbFavVideoDaoConfig.initIdentityScope(type);
        ytbFavVideoDao = new YtbFavVideoDao(ytbFavVideoDaoConfig, this);
        registerDao(YtbFavVideo.class, ytbFavVideoDao);
    }

    /**
     * Empties this session's entity cache, so later loads build new objects from the rows.
     */
    public void clear() {
        ytbFavVideoDaoConfig.clearIdentityScope();
    }

    public YtbFavVideoDao getYtbFavVideoDao() {
        return ytbFavVideoDao;
    }

}
